/*
 * Shows a list of AppInfo items as fixed-width cells, each holding a home-screen icon layout that
 * LauncherUtils.createIconLayout builds from the shared IconConfig. onCreateViewHolder makes an
 * empty cell sized from the screen width, and onBindViewHolder fills it for each position. The
 * binding replaces the icon's click and long-click handlers: a tap launches the app through
 * LauncherUtils.launchAppWithLock, and a long press is swallowed. refresh redraws every cell, so
 * callers change the items list in place before calling it.
 */
package views;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.launcher.page.IconConfig;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

import data.AppData;
import model.AppInfo;

/**
 * Grid of the hidden apps. Each cell is a home-screen icon built from the screen's IconConfig; a
 * tap launches the app, through the PIN screen when it is locked.
 */
public class HiddenAppsGridAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final Activity activity;
    private final List items;
    private final int width;
    private final IconConfig iconConfig;

    public HiddenAppsGridAdapter(Context context, Activity activity, List items, int width, String themeColor, SharedPreferences prefs, Typeface typeface, int iconWidth, int fontSize, String textColor, String backgroundColor, IconConfig iconConfig) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.width = width;
        this.iconConfig = iconConfig;
    }

    /**
     * Rebinds every cell from the current contents of items, which is the same list object the
     * constructor received, so changes to that list show only after this call.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(context);
        // Each cell is a quarter of the width, so a width of 1080 gives 270-pixel cells and four
        // cells per row when the grid spans the screen.
        cell.setLayoutParams(new RecyclerView.LayoutParams(width / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // Vertical padding is width/60, which is 18 pixels at a width of 1080.
        cell.setPadding(0, width / 60, 0, width / 60);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppInfo app = (AppInfo) items.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        // Holders are recycled, so the previous icon is removed first; without this, a reused cell
        // would show two icons.
        cell.removeAllViews();
        // The AppData with id -1 and type TILE_TYPE_APP exists only to feed createIconLayout and
        // is not kept anywhere.
        RelativeLayout icon = LauncherUtils.createIconLayout(context, activity,
                new AppData(-1, app.getLabel(), app.getPackageName(), app.getActivityName(), LauncherState.TILE_TYPE_APP, null, null), iconConfig);
        cell.addView(icon);
        // The home-screen handlers that createIconLayout attaches act on the launcher's own views,
        // so the grid sets its own.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherUtils.launchAppWithLock(context, activity, app.getPackageName(), app.getActivityName(), null);
            }
        });
        icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so nothing further up receives it.
                return true;
            }
        });
    }
}
