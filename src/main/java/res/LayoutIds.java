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
}
