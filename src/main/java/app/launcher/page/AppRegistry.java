package app.launcher.page;

import java.util.List;

/**
 * All installed apps (AppInfo), the list the recent-apps store picks from.
 */
public abstract class AppRegistry {
    public static List apps;
}
