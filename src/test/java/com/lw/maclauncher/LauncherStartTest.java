/*
 * Drives the launcher's start under Robolectric through LauncherSupport and checks what the start
 * leaves behind: stored preferences, home tiles in the database, the pager, and the dialogs in the
 * overlay. Expected tiles are built from the labels AppDataLoader reads back from the device, not
 * from fixed names, so the expectations follow the installed app order. Tiles are compared as
 * "position label" strings, which makes a wrong order or a gap show up in one list diff. Dialogs
 * are checked through the visibility of LauncherState.overlayContainer.
 */
package com.lw.maclauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.launcher.page.LauncherState;
import app.launcher.page.StackPageTransformer;
import data.AppData;
import data.AppDataLoader;
import model.AppInfo;
import views.ViewLookup;

/** The start: first run, the terms dialog, the pager, and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void firstRunStoresTheThemeFillsTheTilesAndWaitsForTheTerms() {
        // start(false) leaves the terms flag unwritten, so the terms dialog is expected to be on
        // screen at the end of this test.
        Launcher launcher = LauncherSupport.start(false).get();
        // The default of true means this passes only if the start wrote false, which proves the
        // first-run branch ran.
        assertFalse(LauncherSupport.prefs().getBoolean("IS_FIRST_TIME_INITIALIZATION", true));
        assertEquals("ff6600", LauncherSupport.prefs().getString("THEME_COLOR", null));
        assertEquals("SYSTEM", LauncherSupport.prefs().getString("ICON_PACKAGE", null));
        // The default wallpaper is drawn by the wallpaper factory and set as the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The installed apps 3 to 17 become the home tiles at grid positions 0 to 14, and the
        // built-in items that open the file browser follow them.
        List<AppData> installed = new AppDataLoader().loadAll(launcher);
        // Installed index i becomes home position i - 3: index 3 is "0 <label>" and index 17 is
        // "14 <label>". The first three installed apps get no home tile.
        List<String> expected = new ArrayList<>();
        for (int i = 3; i < 18; i++) {
            expected.add((i - 3) + " " + installed.get(i).getLabel());
        }
        // With fifteen apps tiled at 0 to 14, the built-in items take positions 15, 16 and 17.
        expected.addAll(List.of("15 User", "16 Desktop", "17 Recycler bin"));
        List<String> stored = new ArrayList<>();
        // getHomescreenApps yields rows as Object, hence the casts. The comparison also requires
        // the rows to come back in position order.
        for (Object row : LauncherSupport.database().getHomescreenApps()) {
            stored.add(((AppInfo) row).getPosition() + " " + ((AppInfo) row).getLabel());
        }
        assertEquals(expected, stored);
        // Four pages are expected in the pager after a first run.
        assertEquals(4, LauncherState.pageConfig.getPager().getAdapter().getCount());
        // The label must be found in the pager's view tree, so the tile is drawn as well as
        // stored.
        assertNotNull(ViewLookup.text(LauncherState.pageConfig.getPager(), installed.get(3).getLabel()));

        // The terms dialog stays until Accept stores the answer.
        assertEquals(View.VISIBLE, LauncherState.overlayContainer.getVisibility());
        // The click must both hide the overlay and write the answer, as the next two asserts
        // check.
        ViewLookup.text(LauncherState.overlayContainer, "Accept").performClick();
        assertEquals(View.GONE, LauncherState.overlayContainer.getVisibility());
        // As above, the default of true makes this pass only if false was written.
        assertFalse(LauncherSupport.prefs().getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true));
    }

    /** With fewer than eighteen apps the first run tiles the apps there, then the built-in items. */
    @Test
    public void firstRunWithEightAppsTilesTheAppsThere() {
        // Only the first eight DeviceApps are installed and the terms are pre-accepted, so no
        // dialog is shown.
        Launcher launcher = LauncherSupport.start(true, 8).get();
        List<AppData> installed = new AppDataLoader().loadAll(launcher);
        List<String> expected = new ArrayList<>();
        // With eight installed apps, indexes 3 to 7 give positions 0 to 4.
        for (int i = 3; i < installed.size(); i++) {
            expected.add((i - 3) + " " + installed.get(i).getLabel());
        }
        // In that case builtIn is 5, so User, Desktop and Recycler bin land at 5, 6 and 7.
        int builtIn = expected.size();
        expected.addAll(List.of(builtIn + " User", (builtIn + 1) + " Desktop", (builtIn + 2) + " Recycler bin"));
        List<String> stored = new ArrayList<>();
        for (Object row : LauncherSupport.database().getHomescreenApps()) {
            stored.add(((AppInfo) row).getPosition() + " " + ((AppInfo) row).getLabel());
        }
        assertEquals(expected, stored);
    }

    @Test
    public void thePagerTakesTheTransformerOfTheChosenAnimation() {
        // Written before the start so the launcher reads it while it builds the pager. The value 3
        // is expected to select StackPageTransformer.
        LauncherSupport.prefs().edit().putInt("PAGER_ANIMATION_NO", 3).commit();
        LauncherSupport.start(true);
        // Read by reflection from the pager's field mPageTransformer.
        Object transformer = ReflectionHelpers.getField(LauncherState.pageConfig.getPager(), "mPageTransformer");
        assertTrue(transformer instanceof StackPageTransformer);
    }

    @Test
    public void theEighthResumeOffersTheRatePromptWhichOpensTheStore() {
        // setup is the first resume. Seven pause and resume cycles make eight.
        ActivityController<Launcher> controller = LauncherSupport.start(true);
        for (int i = 0; i < 7; i++) {
            controller.pause().resume();
        }
        // Every visible view showing "Rate app" is collected in drawing order. The last one, drawn
        // on top, is the one clicked.
        List<TextView> rate = LauncherSupport.texts(LauncherState.overlayContainer, "Rate app");
        assertEquals(View.VISIBLE, LauncherState.overlayContainer.getVisibility());
        rate.get(rate.size() - 1).performClick();
        // Robolectric records the started intent instead of opening the store.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.lw.maclauncher", intent.getData().toString());
        // The default of false makes this pass only if the click wrote true.
        assertTrue(LauncherSupport.prefs().getBoolean("IS_RATING_DONE", false));
        assertEquals(View.GONE, LauncherState.overlayContainer.getVisibility());
    }
}
