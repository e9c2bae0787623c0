/*
 * Asks the package manager for launchable activities and turns each one into an app tile holding
 * its label, package and activity name.
 */
package data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import app.launcher.page.LauncherState;

/**
 * The default home tiles: every installed launchable app as an app tile, numbered in the order
 * the package manager lists them.
 */
public class AppDataLoader {

    public List<AppData> loadAll(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        // MAIN plus LAUNCHER matches the activities shown as app entry points; flags 0 adds no
        // further filtering.
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = packageManager.queryIntentActivities(mainIntent, 0);
        List<AppData> apps = new ArrayList<>();
        for (ResolveInfo res : activities) {
            String label = res.activityInfo.loadLabel(packageManager).toString();
            // The position is the list size before adding, so tiles are numbered 0, 1, 2 in query
            // order; the folder fields stay null.
            apps.add(new AppData(apps.size(), label, res.activityInfo.packageName, res.activityInfo.name, LauncherState.TILE_TYPE_APP, null, null));
        }
        return apps;
    }
}
