/*
 * Lists every app in items as a row with its icon, its label and a check icon that shows
 * AppInfo.isHidden. buildItemView creates the row's views in a fixed child order, and
 * AppViewHolder reads them back by index, so the two must change together. onBindViewHolder fills
 * a row from its AppInfo and loads the icon when the item holds none. A click on a row flips that
 * item's hidden flag in place and updates only the check icon. The flags live on the shared
 * AppInfo objects, so whoever owns items sees the changes without a callback.
 */
package views;

import res.DrawableIds;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.launcher.page.IconConfig;
import app.launcher.page.LauncherUtils;

import model.AppInfo;

/**
 * Edit list of the hidden apps screen: every app with a check box. A tap toggles the app's hidden
 * flag; the screen saves the flags when the list closes.
 */
public class HiddenAppsListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List items;
    private final int width;
    private final IconConfig iconConfig;

    public HiddenAppsListAdapter(Context context, Activity activity, List items, int width, IconConfig iconConfig) {
        this.context = context;
        this.items = items;
        this.width = width;
        this.iconConfig = iconConfig;
    }

    /**
     * Children by index: 0 the icon holder with the icon, 1 the title, 2 the check icon.
     */
    private LinearLayout buildItemView() {
        // Margins scale with the screen width: a width of 1080 gives 9 pixels.
        int margin = width / 120;
        // The row uses the icon size of the grid: its shape at getShapeWidthPercent() percent of
        // the base width and the image at getImageWidthPercent() percent of the shape.
        int shapeSize = iconConfig.getWidth() * iconConfig.getShapeWidthPercent() / 100;
        // For example, a base width of 200 with a shape percent of 80 and an image percent of 70
        // gives shapeSize 160 and imageSize 112; integer division rounds each value down.
        int imageSize = shapeSize * iconConfig.getImageWidthPercent() / 100;

        // The row is 10 percent taller than the icon shape, 176 pixels for a 160-pixel shape,
        // which leaves room above and below it.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, shapeSize * 110 / 100);
        param.setMargins(margin, margin, margin, margin);
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(param);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(margin * 2, 0, 0, 0);

        RelativeLayout imgHolder = new RelativeLayout(context);
        imgHolder.setLayoutParams(new LinearLayout.LayoutParams(shapeSize, shapeSize));
        layout.addView(imgHolder);

        ImageView img = new ImageView(context);
        RelativeLayout.LayoutParams lpImg = new RelativeLayout.LayoutParams(imageSize, imageSize);
        lpImg.addRule(RelativeLayout.CENTER_IN_PARENT);
        img.setLayoutParams(lpImg);
        imgHolder.addView(img);

        TextView title = new TextView(context);
        // The title takes 65 percent of the width, and the icon holder and the check icon share
        // the rest.
        title.setLayoutParams(new LinearLayout.LayoutParams(width * 65 / 100, LinearLayout.LayoutParams.WRAP_CONTENT));
        title.setPadding(margin * 2, 0, margin, 0);
        title.setGravity(Gravity.START);
        LauncherUtils.styleTextView(title, 14, iconConfig.getFontSize(), iconConfig.getFontColor(), iconConfig.getTypeface(), 0);
        layout.addView(title);

        ImageView imgCheck = new ImageView(context);
        int checkPadding = width / 40;
        imgCheck.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imgCheck.setPadding(checkPadding, checkPadding, checkPadding, checkPadding);
        // The font colour is stored as hex without '#', so '#' is prepended here; Color.parseColor
        // throws IllegalArgumentException if the result is not a valid colour.
        imgCheck.setColorFilter(Color.parseColor("#" + iconConfig.getFontColor()));
        layout.addView(imgCheck);
        return layout;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a newly built row and looks up that row's children once, in its
        // constructor.
        return new AppViewHolder(buildItemView());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder row = (AppViewHolder) holder;
        AppInfo app = (AppInfo) items.get(position);
        Drawable icon = app.getIcon();
        // A missing icon is loaded from the activity and package names on every bind; the result
        // is not stored on the AppInfo, so the load repeats each time the row is rebound.
        if (icon == null) {
            icon = LauncherUtils.loadAppIcon(context, app.getActivityName(), app.getPackageName(), null, null);
        }
        row.icon.setImageDrawable(icon);
        row.title.setText(app.getLabel());
        // The check image mirrors the hidden flag; onClick sets the same pair of drawables, so a
        // bound row and a clicked row look the same.
        row.checkIcon.setImageResource(app.isHidden() ? DrawableIds.ic_checked : DrawableIds.ic_unchecked);
    }

    /**
     * A non-static inner class, so that onClick can read the adapter's items list.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView title;
        ImageView checkIcon;

        AppViewHolder(LinearLayout row) {
            super(row);
            // The indices follow buildItemView: child 0 is the RelativeLayout holding the app
            // ImageView, child 1 the title and child 2 the check ImageView.
            icon = (ImageView) ((RelativeLayout) row.getChildAt(0)).getChildAt(0);
            title = (TextView) row.getChildAt(1);
            checkIcon = (ImageView) row.getChildAt(2);
            row.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the row has no place in the adapter's
            // data, for example during removal, and the click is then ignored so that no wrong app
            // gets toggled.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            AppInfo app = (AppInfo) items.get(pos);
            // Only the shared AppInfo changes; nothing is saved here.
            app.setHidden(!app.isHidden());
            // Only the check image is swapped, so the row is not rebound and its icon is not
            // reloaded.
            checkIcon.setImageResource(app.isHidden() ? DrawableIds.ic_checked : DrawableIds.ic_unchecked);
        }
    }
}
