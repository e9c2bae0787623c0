/*
 * Gives the Robolectric package manager a set of launchable activities. packageOf and activityOf
 * derive both names from a label alone, so any test can rebuild a component from a label such as
 * Clock. install registers each label's activity, copies the label onto both the activity and its
 * application, and adds a MAIN and LAUNCHER filter so the app appears in launcher queries.
 */
package com.lw.maclauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import java.util.Arrays;

/**
 * Installs launchable apps on the Robolectric device, which has none but this one: the home
 * screen fills its dock and first-run tiles from the installed apps (it needs at least 18).
 */
public final class DeviceApps {
    /**
     * Twenty labels, more than the 18 the home screen needs. install(context, count) always takes
     * them from the front of this order.
     */
    public static final String[] LABELS = {"Browser", "Calculator", "Calendar", "Camera", "Clock",
            "Contacts", "Files", "Gallery", "Mail", "Maps", "Messages", "Music", "Notes", "Phone",
            "Photos", "Radio", "Recorder", "Translate", "Video", "Weather"};

    private DeviceApps() {
    }

    public static String packageOf(String label) {
        // The label is lower-cased after a fixed prefix, so Clock gives a package ending in
        // .clock.
        return "org.example." + label.toLowerCase();
    }

    public static String activityOf(String label) {
        return packageOf(label) + ".MainActivity";
    }

    public static void install(Context context) {
        // Installs every label.
        install(context, LABELS.length);
    }

    public static void install(Context context, int count) {
        // Arrays.copyOf keeps the first count labels, so a count of 0 installs nothing.
        for (String label : Arrays.copyOf(LABELS, count)) {
            ComponentName component = new ComponentName(packageOf(label), activityOf(label));
            // Returns the existing entry if the component is already present, so a second install
            // updates it instead of adding a duplicate.
            ActivityInfo activity = shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
            activity.nonLocalizedLabel = label;
            activity.applicationInfo.nonLocalizedLabel = label;
            // The label changes are stored back, so package manager queries report them.
            shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            // MAIN plus LAUNCHER is the pair launcher queries match on.
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
    }
}
