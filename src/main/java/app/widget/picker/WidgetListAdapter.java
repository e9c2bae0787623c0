/*
 * A RecyclerView adapter that shows each AppEntry's app widget live. Each item is a transparent
 * vertical LinearLayout wrapping one centered holder layout. On bind, the holder receives an
 * AppWidgetHostView created by the AppWidgetHost for the entry's widget id. setWidgets swaps the
 * list without notifying, and reloadWidgets triggers the redraw.
 */
package app.widget.picker;

import app.files.HomeScreen;
import res.StringRes;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class WidgetListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final AppWidgetManager widgetManager;
    private final AppWidgetHost widgetHost;
    private ArrayList widgets;

    public WidgetListAdapter(Context context, ArrayList widgets, AppWidgetManager widgetManager, AppWidgetHost widgetHost) {
        this.context = context;
        this.widgets = widgets;
        this.widgetManager = widgetManager;
        this.widgetHost = widgetHost;
    }

    /**
     * Built in code, not inflated. WidgetViewHolder relies on the holder layout being child 0 of
     * the returned root.
     */
    private LinearLayout createItemLayout () {

        LinearLayout mainLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams mainLayoutLP = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(mainLayoutLP);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout widgetHolderLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams widgetHolderLP = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        widgetHolderLayout.setPadding(0, 0, 0, 0);
        widgetHolderLayout.setLayoutParams(widgetHolderLP);
        widgetHolderLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        mainLayout.addView(widgetHolderLayout);
        return mainLayout;
    }

    @Override
    public int getItemCount() {
        // Dereferences the list directly, so widgets must be non-null whenever RecyclerView asks
        // for the count.
        return widgets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WidgetViewHolder widgetViewHolder = (WidgetViewHolder) viewHolder;
        bindWidget(widgetViewHolder, position);
    }

    public void bindWidget (WidgetViewHolder viewHolder, int position) {
       
        // The holder's adapter position is used, not the position argument. An index out of range leaves the
        // holder's previous content in place.
        int adapterPosition = viewHolder.getAdapterPosition();
        if (widgets != null && adapterPosition >= 0 && adapterPosition < widgets.size()) {

            int widgetId = ((AppEntry) widgets.get(adapterPosition)).getWidgetId();
            HomeScreen.prepareWidgetView(widgetId, viewHolder.widgetContainer);
            // AppWidgetManager returns null here for an id that has no bound provider.
            AppWidgetProviderInfo widgetProviderInfo = this.widgetManager.getAppWidgetInfo(widgetId);

            AppWidgetHostView widgetView;
            widgetView = this.widgetHost.createView(this.context, widgetId, widgetProviderInfo);
            widgetView.setAppWidget(widgetId, widgetProviderInfo);
            // Clearing first keeps a recycled holder from stacking its old widget view under the
            // new one.
            viewHolder.widgetContainer.removeAllViews();
            viewHolder.widgetContainer.addView(widgetView);
            // Stores the bound position, boxed to Integer, on the container. View.setTag with a
            // key requires the key to be an application id resource.
            viewHolder.widgetContainer.setTag(StringRes.positionTag, adapterPosition);
        }
    }

    @Override
    public WidgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent and viewType are not used, so every item gets the same freshly built layout.
        LinearLayout layChild = this.createItemLayout();
        WidgetViewHolder viewHolder = new WidgetViewHolder(layChild);
        return viewHolder;
    }

    public static class WidgetViewHolder extends RecyclerView.ViewHolder {
        LinearLayout widgetContainer;
        LinearLayout rootLayout;
        WidgetViewHolder(LinearLayout layChild) {
            super(layChild);
            this.rootLayout = layChild;
            // Picks out the holder layout that createItemLayout added as the first child.
            this.widgetContainer = (LinearLayout) layChild.getChildAt(0);
        }
    }

    /**
     * Only replaces the reference. Rows do not change until reloadWidgets or another notify call.
     */
    public void setWidgets (ArrayList widgets) {
        this.widgets = widgets;
    }

    /**
     * Redraws the list after the caller has reloaded or replaced it.
     */
    public void reloadWidgets() {
        notifyDataSetChanged();
    }
}
