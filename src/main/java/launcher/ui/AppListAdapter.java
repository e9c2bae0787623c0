/*
 * Supplies a RecyclerView with app entries, each drawn as an icon with its label, and lets a tap
 * apply the chosen app to a pending launcher view. onCreateViewHolder builds each row in code
 * through createItemView, in grid or list form depending on layoutType. AppViewHolder then finds
 * the icon and label purely by child position. bindItem fills those views from the AppInfo at the
 * holder's position and stores label, class name and package name as tags on the row. The click
 * handler reads those tags back, applies the icon, shows a toast, hides the keyboard and finishes
 * the activity.
 */
package launcher.ui;

import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.page.LauncherUtils;

import model.AppInfo;

import shape.IconFactory;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    private final Activity activity;
    /**
     * This is a raw list whose elements are cast to AppInfo when bound. setApps replaces it as a
     * whole.
     */
    private List apps;
    /**
     * It is divided by 100 in grid mode or by 120 in list mode to get the item margin.
     */
    private final int baseMargin;

    private final Typeface typeface;

    private final int itemWidth;
    private final int itemHeight;

    private final int padding;
    private final int iconWidth;
    private final int iconHeight;
    private final String labelText;
    private final int labelSize;
    private final int textSize;

    private final Context context;

    private final PackageManager packageManager;
    private final SharedPreferences preferences;
    /**
     * Only the exact string "GRID_TYPE" selects the grid layout; any other value gives list rows.
     */
    private final String layoutType;

    public AppListAdapter(Context context, Activity activity, List apps, int baseMargin, String layoutType, int itemWidth, int itemHeight, int padding, int textSize, String labelText, int iconWidth, int iconHeight, int labelSize, Typeface typeface) {
        this.context = context;
        this.activity = activity;
        this.apps = apps;
        this.baseMargin = baseMargin;
        this.layoutType = layoutType;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.padding = padding;
        this.textSize = textSize;
        this.labelText = labelText;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.labelSize = labelSize;
        this.typeface = typeface;
        this.packageManager = context.getPackageManager();
        this.preferences = LauncherUtils.getPrefs(context);
    }

    @Override
    public int getItemCount() {
        // The list size is read directly, so apps must not be null whenever RecyclerView asks for
        // the count.
        return this.apps.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(AppViewHolder holder, int position) {

        // getAdapterPosition is used instead of the position argument. It can be NO_POSITION (-1)
        // while an update is pending, which the range check rejects, leaving the row's previous
        // contents unchanged.
        int holderPosition = holder.getAdapterPosition();
        if (this.apps != null && holderPosition >= 0 && holderPosition < this.apps.size()) {
            Drawable icon = ((AppInfo) this.apps.get(holderPosition)).getIcon();
            // The icon already held in AppInfo is used when present. Only when it is null is the
            // icon loaded again from the class and package names.
            if (icon != null) {
                holder.icon.setImageDrawable(icon);
            } else {
                holder.icon.setImageDrawable(LauncherUtils.loadAppIcon(this.context, ((AppInfo) this.apps.get(holderPosition)).getClassName(), ((AppInfo) this.apps.get(holderPosition)).getPackageName(), null, null));
            }
            holder.label.setText(((AppInfo) this.apps.get(holderPosition)).getLabel());

            // These tags carry the entry's identity to AppViewHolder.onClick, so a recycled row
            // reports the app it was last bound to.
            holder.itemView.setTag(StringRes.tag_label, ((AppInfo) this.apps.get(holderPosition)).getLabel());
            holder.itemView.setTag(StringRes.tag_class_name, ((AppInfo) this.apps.get(holderPosition)).getClassName());
            holder.itemView.setTag(StringRes.tag_package_name, ((AppInfo) this.apps.get(holderPosition)).getPackageName());
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout itemView = createItemView();


        return new AppViewHolder(itemView);
    }

    private LinearLayout createItemView() {
        int margin;
        LinearLayout mainItem;
        LinearLayout.LayoutParams mainParams;
        ImageView icon;
        RelativeLayout.LayoutParams iconParams;
        TextView label;
        RelativeLayout.LayoutParams labelParams;

        // layoutType must be non-null because equals is called on it. Both branches build the same
        // tree: the icon layout is child 0 of the row, the label is child 1, and the ImageView is
        // added to the icon layout after IconFactory.createIcon returns. AppViewHolder depends on
        // that order.
        if (this.layoutType.equals("GRID_TYPE") ) {

            // In grid mode a baseMargin of 1000 gives a 10-pixel margin. The row is 160% of
            // itemHeight, e.g. 100 gives 160, which leaves room for the label under the icon.
            margin = this.baseMargin / 100;


            mainItem = new LinearLayout(this.context);

            mainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.itemHeight * 160 / 100);
            mainParams.setMargins(margin, margin, margin, margin);
            mainItem.setLayoutParams(mainParams);
            mainItem.setOrientation(LinearLayout.VERTICAL);
            mainItem.setGravity(Gravity.CENTER);


            RelativeLayout iconLayout = IconFactory.createIcon(this.context, this.padding, this.itemWidth, this.itemHeight, this.textSize, this.labelText, this.labelText);
            RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight);
            iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            iconLayout.setLayoutParams(iconLayoutParams);

            iconLayout.setBackgroundColor(Color.TRANSPARENT);
            iconLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            mainItem.addView(iconLayout);

            icon = new ImageView(this.context);
            iconParams = new RelativeLayout.LayoutParams(this.iconWidth, this.iconHeight);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            icon.setLayoutParams(iconParams);
            iconLayout.addView(icon);

            label = new TextView(this.context);
            labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.setMargins(0, margin, 0, 0);
            label.setLayoutParams(labelParams);
            label.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(label, 12, this.labelSize,"FFFFFF",this.typeface,0);
            mainItem.addView(label);

        } else {

            // In list mode the same baseMargin of 1000 gives 8 pixels (1000/120). The row is 110%
            // of itemHeight, with the icon and label side by side and the row indented by five
            // margins.
            margin = this.baseMargin / 120;


            mainItem = new LinearLayout(this.context);

            mainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.itemHeight * 110 / 100);
            mainParams.setMargins(margin, margin, margin, margin);
            mainItem.setLayoutParams(mainParams);
            mainItem.setOrientation(LinearLayout.HORIZONTAL);
            mainItem.setGravity(Gravity.CENTER);
            mainItem.setPadding(margin * 5, 0, 0, 0);

            RelativeLayout iconLayout = IconFactory.createIcon(this.context, this.padding, this.itemWidth, this.itemHeight, this.textSize, this.labelText, this.labelText);
            RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight);
            iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            iconLayout.setLayoutParams(iconLayoutParams);

            iconLayout.setBackgroundColor(Color.TRANSPARENT);
            iconLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            mainItem.addView(iconLayout);

            icon = new ImageView(this.context);
            iconParams = new RelativeLayout.LayoutParams(this.iconWidth, this.iconHeight);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            icon.setLayoutParams(iconParams);
            iconLayout.addView(icon);

            label = new TextView(this.context);
            labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            label.setLayoutParams(labelParams);
            label.setGravity(Gravity.START);
            // The label is padded three margins away from the icon and styled with 14 instead of
            // the grid's 12 as the first styleTextView value.
            label.setPadding(margin * 3, 0, 0, 0);
            LauncherUtils.styleTextView(label, 14, this.labelSize,"FFFFFF",this.typeface,0);
            mainItem.addView(label);

        }
        return mainItem;
    }


    /**
     * This only swaps the list reference. The adapter is not notified here, so rows already on
     * screen stay as they are until a notify call.
     */
    public void setApps(List apps) {
        this.apps = apps;
    }

    /**
     * The holder is a non-static inner class so its click handler can use the adapter's context
     * and activity.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView label;
        ImageView icon;

        AppViewHolder(LinearLayout v) {
            super(v);
            // These casts assume createItemView's layout: the icon layout is the row's first child
            // with the ImageView as its first child, and the label is the row's second child. Any
            // other order fails here with a ClassCastException.
            RelativeLayout iconLayout = (RelativeLayout) v.getChildAt(0);
            this.icon = (ImageView) iconLayout.getChildAt(0);
            this.label = (TextView) v.getChildAt(1);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // Arguments are passed in the order package, label, class. String.valueOf turns a
                // missing tag into the text "null" instead of throwing.
                LauncherUtils.applyIconToPendingView(context, activity, String.valueOf(v.getTag(StringRes.tag_package_name)), String.valueOf(v.getTag(StringRes.tag_label)), String.valueOf(v.getTag(StringRes.tag_class_name)));

                Toast.makeText(context, v.getTag(StringRes.tag_label) + " " + context.getResources().getString(StringRes.icon_applied), Toast.LENGTH_SHORT).show();
                LauncherUtils.hideKeyboard(activity);
                // The activity is finished both on success and on any exception, so a failed apply
                // closes the screen without a toast.
                activity.finish();
            } catch (Exception e) {
                activity.finish();
            }
        }
    }
}
