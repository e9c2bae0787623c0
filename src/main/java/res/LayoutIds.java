/*
 * Exposes layout resource ids as static fields for the screens that inflate them.
 */
package res;

import com.lw.maclauncher.R;

/**
 * The app's layouts; a camelCase name points to its snake_case file.
 */
public abstract class LayoutIds {
    public static int tabItem = R.layout.tab_item;
    public static int wallpaperActivity = R.layout.wallpaper_activity;
    public static int weather = R.layout.weather;
    public static int o = R.layout.o;
    public static int seekBarLayout = R.layout.seek_bar_layout;
    public static int fontSettingActivity = R.layout.font_setting_activity;
    /**
     * These keep their snake_case file names as field names, unlike the camelCase fields around
     * them.
     */
    public static int fragment_font_size = R.layout.fragment_font_size;
    public static int list_item = R.layout.list_item;
    public static int bindAppActivity = R.layout.bind_app_activity;
    public static int activityLauncher = R.layout.activity_launcher;
    public static int dockLayout = R.layout.dock_layout;
    public static int sideLayout = R.layout.side_layout;
    public static int defaultLayout = R.layout.default_layout;
    public static int app_drawer = R.layout.app_drawer;
    public static int appListItem = R.layout.app_list_item;
}
