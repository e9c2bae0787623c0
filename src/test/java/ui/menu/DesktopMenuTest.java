/*
 * Robolectric tests of the desktop's long-press menu, which opens in
 * LauncherState.overlayContainer, and of the bar shown when a page is long-pressed. Each menu
 * choice is checked by the activity it starts, the result request it sends or the toast it shows.
 */
package ui.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;

import com.lw.maclauncher.Launcher;
import com.lw.maclauncher.LauncherSupport;
import com.lw.maclauncher.setting.SettingActivity;
import com.lw.maclauncher.setting.themecolor.ThemeColorActivity;
import com.lw.maclauncher.setting.wallpaper.WallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.files.HomeScreen;
import app.launcher.page.LauncherState;
import res.Ids;
import views.ViewLookup;

/** The desktop's long-press menu and the zoom-out bar of a long-pressed page. */
@RunWith(RobolectricTestRunner.class)
public class DesktopMenuTest {

    /**
     * Long-presses the parent of the home content to open the menu, then clicks the parent of the
     * row label. The label is searched for only among visible views, and every choice must hide
     * the overlay again.
     */
    private static void choose(String row) {
        ((View) HomeScreen.homeContent.getParent()).performLongClick();
        ((View) ViewLookup.text(LauncherState.overlayContainer, row).getParent()).performClick();
        assertEquals(View.GONE, LauncherState.overlayContainer.getVisibility());
    }

    @Test
    public void eachDesktopMenuRowDoesWhatItsLabelSays() {
        Launcher launcher = LauncherSupport.start(true).get();
        ShadowActivity shadow = shadowOf(launcher);
        choose("Wallpaper");
        // getNextStartedActivity consumes the intent, so each later choice is checked against its
        // own launch.
        assertEquals(WallpaperActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        choose("Settings");
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        choose("Add widget");
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.intent.getAction());
        // 222 is the request code under which the picked widget is expected back.
        assertEquals(222, pick.requestCode);
        choose("Widgets");
        assertEquals("No widgets available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongPressedPageZoomsOutToTheThemeWallpaperAndSettingsBar() {
        Launcher launcher = LauncherSupport.start(true).get();
        ((View) ((View) HomeScreen.homeContent.getParent()).getParent()).performLongClick();
        // Lets posted work finish before the bar's visibility is read.
        LauncherSupport.idle();
        View bar = launcher.findViewById(Ids.pagerOverlay);
        assertEquals(View.VISIBLE, bar.getVisibility());
        launcher.findViewById(Ids.themeButton).performClick();
        assertEquals(ThemeColorActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Clicking the bar itself hides it once the posted work has run.
        bar.performClick();
        LauncherSupport.idle();
        assertEquals(View.GONE, bar.getVisibility());
    }
}
