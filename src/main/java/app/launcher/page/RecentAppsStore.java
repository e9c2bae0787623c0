/*
 * Stores recent apps in the RECENT_APPS preference as '//'-separated 'label##package##class'
 * records. loadRecentKeys turns the stored string into 'class##package' keys. pruneRecentApps
 * rewrites the string without the keys it is asked to drop. It then calls appendRecentApps, which
 * tops the list up from AppRegistry.apps, skipping a second exclusion set, until the kept set
 * holds 8 keys.
 */
package app.launcher.page;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import model.AppInfo;

import java.util.HashSet;

public abstract class RecentAppsStore {

    /**
     * Keys are built in class##package order, the reverse of the stored order; records with fewer
     * than three parts are skipped, and an absent preference gives an empty set. Example:
     * 'Clock##com.a##com.a.Main//' splits into one record, because String.split drops the trailing
     * empty piece, and yields 'com.a.Main##com.a'.
     */
    public static HashSet loadRecentKeys(Context context) {
        SharedPreferences prefs = LauncherUtils.getPrefs(context);
        String recentAsString = prefs.getString("RECENT_APPS", null);
        HashSet hashSet = new HashSet();
        if (recentAsString != null) {
            for (String recentPackageInfo : recentAsString.split("//")) {
                String[] recentPackageInfoArr = recentPackageInfo.split("##");
                if (recentPackageInfoArr.length >= 3) {
                    String appPackageName = recentPackageInfoArr[1];
                    String appClassName = recentPackageInfoArr[2];
                    if (!(appClassName != null && appPackageName != null)) {
                        continue;
                    } else {
                        hashSet.add(appClassName + "##" + appPackageName);
                        continue;
                    }
                }
            }
        }
        return hashSet;
    }

    /**
     * Appends, in registry order, each app whose key is in neither set and adds that key to
     * hashSet. A null hashSet2 counts as empty, and a null registry or a null hashSet appends
     * nothing.
     */
    private static void appendRecentApps(HashSet hashSet, StringBuilder sb, HashSet hashSet2) {

        if (hashSet2 == null) {
            hashSet2 = new HashSet();
        }
        if (!(AppRegistry.apps == null || hashSet == null)) {
            for (int i2 = 0; i2 < AppRegistry.apps.size(); i2 += 1) {
                if (!(hashSet.contains(((AppInfo) AppRegistry.apps.get(i2)).getKey()) || hashSet2.contains(((AppInfo) AppRegistry.apps.get(i2)).getKey()))) {
                    sb.append(((AppInfo) AppRegistry.apps.get(i2)).getLabel());
                    sb.append("##");
                    sb.append(((AppInfo) AppRegistry.apps.get(i2)).getPackageName());
                    sb.append("##");
                    sb.append(((AppInfo) AppRegistry.apps.get(i2)).getClassName());
                    sb.append("//");
                    hashSet.add(((AppInfo) AppRegistry.apps.get(i2)).getKey());
                    // The check follows the add, so a set that already holds 8 or more keys still
                    // gets one more app before returning.
                    if (hashSet.size() >= 8) {
                        return;
                    }
                }
            }
        }
    }

    public static void pruneRecentApps(Context context, HashSet hashSet, HashSet hashSet2) {
        SharedPreferences prefs = LauncherUtils.getPrefs(context);
        String recentAsString = prefs.getString("RECENT_APPS", null);
        HashSet hashSet3 = new HashSet();
        // With no stored value nothing is rewritten, so an empty list is not seeded from the
        // registry.
        if (recentAsString != null) {
            String[] split = recentAsString.split("//");

            StringBuilder sb = new StringBuilder();
            for (String splitString : split) {
                String[] splitInfo = splitString.split("##");
                if (splitInfo.length < 3) {
                    continue;
                }
                String appLabel = splitInfo[0];
                String appPackageName = splitInfo[1];
                String appClassName = splitInfo[2];
                if (!hashSet.contains(appClassName + "##" + appPackageName)) {
                    sb.append(appLabel);
                    sb.append("##");
                    sb.append(appPackageName);
                    sb.append("##");
                    sb.append(appClassName);
                    sb.append("//");
                    // Only the keys are deduplicated; a record repeated in the stored string is
                    // written again each time it appears.
                    hashSet3.add(appClassName + "##" + appPackageName);
                }
            }
            appendRecentApps(hashSet3, sb, hashSet2);
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            prefs.edit().putString("RECENT_APPS", sb.toString()).apply();
            Log.d("recent apps, get-", sb.toString());
        }
    }
}
