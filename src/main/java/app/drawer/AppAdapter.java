package app.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import model.AppInfo;
import res.StringRes;
import shape.IconFactory;

/**
 * The drawer grid: each app's icon on its icon shape, with the label below. A click opens the app
 * (through the PIN screen when it is locked); a long press opens TileMenu in the overlay.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppHolder> {

    private final Context context;
    private final Activity activity;
    private ArrayList<AppInfo> items;
    private final int screenWidth, fontSize, shapeWidth, shapeHeight, shapeNumber, imageWidth, imageHeight;
    private final boolean bold;
    private final String fontColor, shapeColor;
    private final SharedPreferences prefs;
    private final Typeface typeface;

    public AppAdapter(Context context, Activity activity, ArrayList<AppInfo> items, int screenWidth, boolean bold, String themeColor, SharedPreferences prefs, Typeface typeface, String fontColor, int fontSize, int shapeWidth, int shapeHeight, int shapeNumber, int imageWidth, int imageHeight, String shapeColor) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.screenWidth = screenWidth;
        this.bold = bold;
        this.prefs = prefs;
        this.typeface = typeface;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.shapeWidth = shapeWidth;
        this.shapeHeight = shapeHeight;
        this.shapeNumber = shapeNumber;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.shapeColor = shapeColor;
    }

    public void setItems(ArrayList<AppInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A cell is a fifth of the screen wide: the shape, the icon centred on it, the label below.
     */
    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int cellWidth = screenWidth / 5;
        int gap = cellWidth / 20;
        LinearLayout cell = new LinearLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(cellWidth, RecyclerView.LayoutParams.WRAP_CONTENT));
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(gap, gap * 2, gap, gap * 2);

        RelativeLayout shape = IconFactory.createIcon(context, shapeNumber, shapeWidth, shapeHeight, 0, shapeColor, shapeColor);
        shape.setLayoutParams(new LinearLayout.LayoutParams(shapeWidth, shapeHeight));
        cell.addView(shape);

        ImageView icon = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(iconParams);
        shape.addView(icon);

        TextView label = new TextView(context);
        label.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setPadding(0, gap, 0, 0);
        LauncherUtils.styleTextView(label, 10, fontSize, fontColor, typeface, bold ? Typeface.BOLD : Typeface.NORMAL);
        cell.addView(label);
        return new AppHolder(cell, icon, label);
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        AppInfo app = items.get(position);
        holder.icon.setImageDrawable(app.getIcon());
        holder.label.setText(app.getLabel());
        holder.itemView.setTag(StringRes.tagLabel, app.getLabel());
        holder.itemView.setTag(StringRes.tagPackage, app.getPackageName());
        holder.itemView.setTag(StringRes.tagActivity, app.getActivityName());
    }

    class AppHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final ImageView icon;
        final TextView label;

        AppHolder(View itemView, ImageView icon, TextView label) {
            super(itemView);
            this.icon = icon;
            this.label = label;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            LauncherUtils.hideKeyboard(activity);
            LauncherUtils.launchAppWithLock(context, activity, (String) v.getTag(StringRes.tagPackage), (String) v.getTag(StringRes.tagActivity), LauncherState.pageConfig.getPager());
        }

        @Override
        public boolean onLongClick(View v) {
            LauncherUtils.hideKeyboard(activity);
            int[] location = new int[2];
            v.getLocationInWindow(location);
            LauncherState.overlayContainer.removeAllViews();
            LauncherState.overlayContainer.addView(TileMenu.createMenu(context, activity, screenWidth, LauncherState.pageConfig.getScreenHeight(), (String) v.getTag(StringRes.tagLabel), (String) v.getTag(StringRes.tagPackage), (String) v.getTag(StringRes.tagActivity), null, prefs, typeface, null, getAdapterPosition(), fontSize, location[0], location[1] + v.getHeight() / 2));
            LauncherState.overlayContainer.setVisibility(View.VISIBLE);
            return true;
        }
    }
}
