/*
 * Starts the launcher with LauncherSupport.start and drives it through clicks on real views. Each
 * test then checks the intents recorded by Robolectric's application shadow, the saved home-screen
 * rows, or HomeScreen's static views. The helpers find views by tag, by text and by id. Each test
 * starts the launcher anew, so HomeScreen's static fields refer to that run's views.
 */
package app.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.maclauncher.DeviceApps;
import com.lw.maclauncher.LauncherSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.files.HomeScreen;
import app.launcher.page.LauncherState;
import model.AppInfo;
import res.Ids;
import res.StringRes;
import views.ViewLookup;

/** The dock icons and the drawer sheet: its grid, its app menu, its search and its sections. */
@RunWith(RobolectricTestRunner.class)
public class DockAndDrawerTest {

    private static Intent nextStarted() {
        // getNextStartedActivity removes and returns the oldest recorded intent, so each call
        // consumes one start and returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void openDrawer() {
        // The dock's drawer button follows its separator, circle and bar.
        ((ViewGroup) ViewLookup.tagged(HomeScreen.homeContent, StringRes.packageKey, null).getParent()).getChildAt(3).performClick();
        LauncherSupport.idle();
    }

    private static List<String> shownLabels() {
        RecyclerView list = HomeScreen.bottomSheet.findViewById(Ids.appList);
        List<String> labels = new ArrayList<>();
        // Only the children the RecyclerView has laid out are read, so this returns the labels at
        // the top of the list rather than every app.
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add((String) list.getChildAt(i).getTag(StringRes.tagLabel));
        }
        return labels;
    }

    @Test
    public void aDockIconOpensItsApp() {
        LauncherSupport.start(true);
        View icon = ViewLookup.tagged(HomeScreen.homeContent, StringRes.packageKey, null);
        icon.performClick();
        // The started component's package must equal the package tag of the icon that was tapped.
        assertEquals(icon.getTag(StringRes.packageKey), nextStarted().getComponent().getPackageName());
    }

    @Test
    public void theDrawerListsTheAppsOpensOneAndItsMenuAddsItToTheFirstFreeCell() {
        LauncherSupport.start(true);
        openDrawer();
        assertEquals(View.VISIBLE, HomeScreen.bottomSheet.getVisibility());
        // The click target is the parent of the label, which is the whole drawer item.
        View browser = (View) ViewLookup.text(HomeScreen.bottomSheet, "Browser").getParent();
        browser.performClick();
        assertEquals(DeviceApps.activityOf("Browser"), nextStarted().getComponent().getClassName());

        browser.performLongClick();
        ((View) ViewLookup.text(LauncherState.overlayContainer, "Add to home").getParent()).performClick();
        // First run fills cells 0 to 17 (15 apps, 3 built-in items), so the first free cell is 18.
        String position = null;
        for (Object row : LauncherSupport.database().getHomescreenApps()) {
            if ("Browser".equals(((AppInfo) row).getLabel())) {
                position = ((AppInfo) row).getPosition();
            }
        }
        // Add to home saves Browser with position "18", the first free cell, and puts a Browser
        // view into that cell.
        assertEquals("18", position);
        assertNotNull(ViewLookup.text(HomeScreen.tileCells.get(18), "Browser"));

        browser.performLongClick();
        ((View) ViewLookup.text(LauncherState.overlayContainer, "Uninstall").getParent()).performClick();
        Intent uninstall = nextStarted();
        // Uninstall hands the system an ACTION_UNINSTALL_PACKAGE intent whose data is a package:
        // URI naming the app.
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:" + DeviceApps.packageOf("Browser"), uninstall.getDataString());
    }

    @Test
    public void searchShowsTheAppsWhoseNameContainsTheText() {
        LauncherSupport.start(true);
        openDrawer();
        HomeScreen.bottomSheet.findViewById(Ids.searchBar).performClick();
        ((EditText) HomeScreen.bottomSheet.findViewById(Ids.searchBox)).setText("ca");
        LauncherSupport.idle();
        // Only names containing "ca" remain, in sorted order; closing the search restores the full
        // list, which starts with Browser.
        assertEquals(List.of("Calculator", "Calendar", "Camera"), shownLabels());
        HomeScreen.appDrawer.closeSearch();
        LauncherSupport.idle();
        assertEquals("Browser", shownLabels().get(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sectionsGroupTheSortedAppsByFirstLetter() {
        LauncherSupport.start(true);
        // sectionList is private, so it is read through reflection; index 1 is the second letter
        // group, which is C here.
        List<HashMap<String, Object>> sections = ReflectionHelpers.getField(HomeScreen.appDrawer, "sectionList");
        HashMap<String, Object> c = sections.get(1);
        assertEquals("C", c.get("SECTION_ALPHABET"));
        List<String> names = new ArrayList<>();
        for (AppInfo app : (List<AppInfo>) c.get("SECTION_LIST")) {
            names.add(app.getLabel());
        }
        // The C section holds every app starting with C, sorted by label.
        assertEquals(List.of("Calculator", "Calendar", "Camera", "Clock", "Contacts"), names);
    }
}
