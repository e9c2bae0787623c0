/*
 * A ListView adapter over a raw list of AppEntry objects. Each row shows a fixed preview image
 * plus the providing app's label and icon, both looked up through PackageManager by package name.
 * Tapping a row deletes that widget id from LauncherDatabase, passes the same list to loadWidgets,
 * then refreshes HomeScreen.widgetAdapter and this adapter. The list is held by reference, not
 * copied, so the caller and this adapter see the same object.
 */
package app.widget.picker;

import res.DrawableIds;
import res.Ids;
import res.LayoutIds;

import app.database.LauncherDatabase;
import app.files.HomeScreen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {

    Activity activity;
    Context context;
    /**
     * Raw list, and getView casts each element to AppEntry, so anything else in it fails at bind
     * time.
     */
    private ArrayList items;
    private LayoutInflater inflater;

    public AppListAdapter(Context context, Activity activity, ArrayList items) {

        this.context = context;
        this.activity = activity;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    /**
     * Colors are ARGB hex strings without the '#'. "66FFFFFF" becomes alpha 0x66 (102 of 255) over
     * white. A malformed string makes Color.parseColor throw.
     */
    private void styleBackground(View viewToStyle, String color, String strokeColor, int strokeWidth, int radius) {

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor("#" + color));
        shape.setStroke(strokeWidth, Color.parseColor("#" + strokeColor));
        shape.setCornerRadius(radius);
        viewToStyle.setBackground(shape);
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the AppEntry at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final AppViewHolder appViewHolder = new AppViewHolder();

        // A fresh row is inflated on every call, and the recycled view argument is ignored. With a
        // null parent, LayoutInflater drops the layout root's own layout params.
        view = this.inflater.inflate(LayoutIds.appListItem, null);
        // Gives a semi-transparent white fill, a zero-width transparent stroke so no border shows,
        // and a corner radius of 25 pixels.
        styleBackground(view,"66FFFFFF","00000000",0,25);

        appViewHolder.previewView = (ImageView) view.findViewById(Ids.previewImage);
        appViewHolder.iconView = (ImageView) view.findViewById(Ids.appIcon);
        appViewHolder.labelView = (TextView) view.findViewById(Ids.appLabel);

        appViewHolder.previewView.setImageResource(DrawableIds.widgetPreview);

        String packageName = ((AppEntry) items.get(position)).getPackageName();
		PackageManager packageManager = context.getPackageManager();
        try {

            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            CharSequence applicationLabel = packageManager.getApplicationLabel(applicationInfo);
            appViewHolder.labelView.setText(applicationLabel);
        } catch (NameNotFoundException e) {

            // When the package is no longer installed, the raw package name stands in for the
            // label.
            appViewHolder.labelView.setText(packageName);
            e.printStackTrace();
        }
        appViewHolder.labelView.setTextColor(Color.WHITE);

        try {

            // This is a second lookup by the same package name. If it fails, the icon view keeps
            // whatever the layout gives it.
            Drawable packageDrawable = packageManager.getApplicationIcon(((AppEntry) items.get(position)).getPackageName());
        	appViewHolder.iconView.setImageDrawable(packageDrawable);
        } catch (NameNotFoundException e) {

            e.printStackTrace();
        }

        view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

                // The listener captures position from this getView call. The steps must run in
                // this order: open, delete, reload the list, close. HomeScreen.widgetAdapter must
                // be non-null by the time a row is tapped.
                LauncherDatabase launcherDatabase = new LauncherDatabase(context);
				launcherDatabase.open();
				launcherDatabase.deleteWidget(((AppEntry) items.get(position)).getWidgetId());
                launcherDatabase.loadWidgets(items);
				launcherDatabase.close();
				HomeScreen.widgetAdapter.reloadWidgets();
				// Done after the reload, so getCount reflects the list as loadWidgets left it.
				notifyDataSetChanged();
			}
		});
        return view;
    }

    /**
     * Only groups the three view lookups within one getView call; it is not stored on the row.
     */
    public class AppViewHolder {

        ImageView previewView;
        ImageView iconView;
        TextView labelView;
    }
}
