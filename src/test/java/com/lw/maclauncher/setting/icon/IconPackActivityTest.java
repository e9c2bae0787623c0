/*
 * Seeds the launcher database with two apps, then registers a fake icon-pack activity that answers
 * the org.adw.launcher.THEMES action. It then opens IconPackActivity and taps the pack's cell. The
 * assertions follow the pick into the stored ICON_PACKAGE preference, the static
 * IconPackLoader.IconPack, the LauncherState.iconsChanged flag and the check marks in the rebuilt
 * list. The @After hook resets the static flag for later tests.
 */
package com.lw.maclauncher.setting.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

import app.database.LauncherDatabase;
import app.launcher.page.IconPackLoader;
import app.launcher.page.LauncherState;
import data.AppData;
import views.ViewLookup;

@RunWith(RobolectricTestRunner.class)
public class IconPackActivityTest {

    private static final String PACK = "org.example.iconpack";
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);

    @After
    public void clearFlag() {
        LauncherState.iconsChanged = false;
    }

    /** An installed icon pack is listed; a tap makes it the launcher's pack and moves the check. */
    @Test
    public void installedPackIsListedAndApplied() throws Exception {
        LauncherDatabase db = new LauncherDatabase(app);
        db.open();
        db.saveAppInfos(Arrays.asList(
                new AppData(0, "Clock", "org.example.clock", "org.example.clock.Main", LauncherState.TILE_TYPE_APP, null, null),
                new AppData(1, "Mail", "org.example.mail", "org.example.mail.Main", LauncherState.TILE_TYPE_APP, null, null)));
        db.close();
        ComponentName theme = new ComponentName(PACK, PACK + ".Theme");
        ActivityInfo activity = shadowOf(app.getPackageManager()).addActivityIfNotPresent(theme);
        // Both the application name and the label are set to "Test Icons", the text the lookup
        // below uses to find the cell.
        activity.applicationInfo.name = "Test Icons";
        activity.applicationInfo.nonLocalizedLabel = "Test Icons";
        // Registers the edited ActivityInfo again so the package manager reports the changed
        // label.
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(theme, new IntentFilter("org.adw.launcher.THEMES"));
        // AsyncTask background work runs directly on the calling thread instead of a pool, so list
        // loading cannot lag behind the idle() calls.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        IconPackActivity screen = Robolectric.buildActivity(IconPackActivity.class).setup().get();
        // The click goes to the label's parent, the whole cell, not to the label itself.
        View cell = (View) ViewLookup.find(screen.getWindow().getDecorView(), TextView.class, "Test Icons").getParent();
        cell.performClick();
        // Lets the click's posted work, including the list rebuild, finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PACK, prefs.getString("ICON_PACKAGE", null));
        assertEquals(PACK, IconPackLoader.IconPack.packageName);
        assertTrue(LauncherState.iconsChanged);
        // The rebuilt list shows the check under the new pack (the cell's last child) only.
        ViewGroup newCell = (ViewGroup) ViewLookup.find(screen.getWindow().getDecorView(), TextView.class, "Test Icons").getParent();
        assertEquals(View.VISIBLE, newCell.getChildAt(newCell.getChildCount() - 1).getVisibility());
        ViewGroup defaultCell = (ViewGroup) ViewLookup.find(screen.getWindow().getDecorView(), TextView.class, "Default").getParent();
        // "Default" is listed too, and its check must be hidden once another pack is chosen.
        assertEquals(View.INVISIBLE, defaultCell.getChildAt(defaultCell.getChildCount() - 1).getVisibility());
    }
}
