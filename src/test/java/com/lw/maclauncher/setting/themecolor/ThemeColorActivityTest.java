/*
 * Runs ThemeColorActivity against a launcher started in @Before, and follows a chosen colour into
 * LauncherState.pageConfig, the THEME_COLOR, ICON_SHAPE_COLOR and WALLPAPER_COLOR preferences, and
 * the system wallpaper bitmap. The first test opens the screen from the Intent the launcher's
 * theme button starts. It then resumes the paused launcher to check that it becomes a new instance
 * and clears LauncherState.themeChanged. The second test covers the colour-picker dialog's OK
 * button. @After clears the static flag so one test's Close cannot satisfy another's assertion.
 */
package com.lw.maclauncher.setting.themecolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.lw.maclauncher.Launcher;
import com.lw.maclauncher.LauncherSupport;

import app.launcher.page.LauncherState;
import res.Ids;
import views.ViewLookup;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);
    private ActivityController<Launcher> launcher;

    @Before
    public void runningLauncher() {
        // The launcher registers itself as the target of the new colour.
        launcher = LauncherSupport.start(true);
    }

    @After
    public void clear() {
        LauncherState.themeChanged = false;
    }

    /**
     * The zoom-out bar's Theme opens the screen; a preset colour is handed to the launcher, stored,
     * the wallpaper drawn again in it, and the launcher recreates itself in it on resume.
     */
    @Test
    public void presetColourIsAppliedWithTheWallpaperAndTheLauncherTakesIt() {
        launcher.get().findViewById(Ids.themeButton).performClick();
        // The launcher's startActivity is recorded on the application's shadow, so the Intent is
        // read from there.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The launcher is paused while the settings screen runs, so the resume at the end runs its
        // resume handling.
        launcher.pause();
        ThemeColorActivity activity = Robolectric.buildActivity(ThemeColorActivity.class, started).setup().get();
        // The swatch grid is the first child of the ScrollView; each row holds cells, and a cell's
        // first child takes the click.
        ViewGroup grid = (ViewGroup) ViewLookup.find(activity.getWindow().getDecorView(), ScrollView.class, null).getChildAt(0);
        // Row 0, cell 1: the yellow swatch.
        ((ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("FFCD02", LauncherState.pageConfig.getThemeColor());
        assertEquals("FFCD02", prefs.getString("THEME_COLOR", null));
        assertEquals("FFCD02", prefs.getString("ICON_SHAPE_COLOR", null));
        assertEquals("FFCD02", prefs.getString("WALLPAPER_COLOR", null));
        // The wallpaper is drawn again, and the shadow holds a system wallpaper bitmap.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        clickText(activity.getWindow().getDecorView(), "Close");
        // The flag is checked after Close and before the launcher resumes.
        assertTrue(LauncherState.themeChanged);
        assertTrue(activity.isFinishing());

        Launcher before = launcher.get();
        launcher.resume();
        LauncherSupport.idle();
        // The resume clears the flag and yields a new Launcher instance that
        // LauncherState.launcher points to, still with the chosen colour.
        assertFalse(LauncherState.themeChanged);
        assertNotSame(before, launcher.get());
        assertSame(launcher.get(), LauncherState.launcher);
        assertEquals("FFCD02", LauncherState.pageConfig.getThemeColor());
    }

    /** The colour picker's OK applies its colour as six hex digits without '#'. */
    @Test
    public void pickedColourIsAppliedAsHexDigits() {
        ThemeColorActivity activity = Robolectric.buildActivity(ThemeColorActivity.class).setup().get();
        prefs.edit().putInt("WALLPAPER_NUMBER", -1).apply();
        clickText(activity.getWindow().getDecorView(), "Personalize Theme colour");

        // OK is pressed with the picker left as it opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("00FF00", prefs.getString("THEME_COLOR", null));
        assertTrue(LauncherState.themeChanged);
    }

    private static void clickText(View root, String text) {
        // A missing text fails with its label instead of a NullPointerException; the idle after
        // the click lets its posted work finish.
        TextView view = ViewLookup.find(root, TextView.class, text);
        if (view == null) throw new AssertionError("no text " + text);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
