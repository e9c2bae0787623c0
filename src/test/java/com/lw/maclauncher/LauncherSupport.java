/*
 * Test helpers shared by the launcher tests. start builds and idles a Launcher on a prepared
 * device, prefs and database reach the stores the app writes, and texts searches the shown view
 * tree. Inside start, the order matters: static fields are reset, the task executor is replaced
 * and the apps are installed before the activity is built, because the Launcher reads all of them
 * while it is created. Idling after setup ensures posted and delayed work has run before the
 * caller asserts.
 */
package com.lw.maclauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.database.LauncherDatabase;
import app.files.HomeScreen;
import app.launcher.page.LauncherState;

/**
 * Starts the Launcher the way the home screen starts on a device with DeviceApps installed. The
 * app's static state outlives a test under Robolectric, so the caches a start fills are cleared
 * first; background tasks run inline so their results are there when the main looper idles.
 */
public final class LauncherSupport {

    /**
     * Static helpers only, so there is no instance.
     */
    private LauncherSupport() {
    }

    public static ActivityController<Launcher> start(boolean termsAccepted) {
        // Installs every label in DeviceApps.LABELS.
        return start(termsAccepted, DeviceApps.LABELS.length);
    }

    /** As start, on a device with only the first appCount of DeviceApps installed. */
    public static ActivityController<Launcher> start(boolean termsAccepted, int appCount) {
        // A null cache is filled again by the start. A list left over from an earlier test could
        // hold apps from a different app count.
        LauncherState.appInfos = null;
        LauncherState.lockedApps = null;
        LauncherState.zoomedOut = false;
        LauncherState.searchActive = false;
        HomeScreen.appWidgetHost = null;
        HomeScreen.appWidgetManager = null;
        // Set before buildActivity so that tasks started during onCreate already run inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Installed before the build because the first start reads the installed apps to fill the
        // home tiles.
        DeviceApps.install(RuntimeEnvironment.getApplication(), appCount);
        // The key is only written when the terms are accepted. Otherwise it stays absent and the
        // terms dialog opens.
        if (termsAccepted) {
            prefs().edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).commit();
        }
        // setup takes the activity through create, start, post-create and resume, and makes it
        // visible.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        // Without this idle, work the start posts to the main looper, such as filling the pager,
        // would not have run yet.
        idle();
        return controller;
    }

    /** Runs what the main looper has due within the next two seconds (widgets update after 1 s). */
    public static void idle() {
        // idleFor also advances the clock, so messages delayed by up to two seconds run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public static SharedPreferences prefs() {
        // Same file name and private mode (0) as the preferences the app reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.lw.maclauncher", 0);
    }

    public static LauncherDatabase database() {
        // Each call opens a new connection and returns it open. Nothing here closes it.
        LauncherDatabase database = new LauncherDatabase(RuntimeEnvironment.getApplication());
        database.open();
        return database;
    }

    /** Every shown TextView under root whose text is text, in drawing order. */
    public static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // A hidden view (GONE or INVISIBLE) is skipped together with its whole subtree.
        if (root.getVisibility() == View.VISIBLE) {
            // contentEquals compares against the CharSequence, so styled text with the same
            // characters still matches.
            if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
                found.add((TextView) root);
            }
            if (root instanceof ViewGroup) {
                // Children are visited in index order, depth first, so the last match is the one
                // drawn last.
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    found.addAll(texts(((ViewGroup) root).getChildAt(i), text));
                }
            }
        }
        return found;
    }
}
