/*
 * Runs a whole folder lifecycle on a started launcher and checks the stored tile after each step.
 * A home tile is found by its tags and turned into a folder from its long-press menu. An app is
 * added through the folder panel's add cell and app picker, the folder is renamed from the search
 * box, and it is then removed. Every check reads the tile back from the database at the position
 * the tile held at the start, so it tests what was persisted, not only what the views show.
 */
package app.folder.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.maclauncher.LauncherSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.files.HomeScreen;
import app.launcher.page.LauncherState;
import data.AppData;
import res.StringRes;
import views.ViewLookup;

/** A dock icon made a folder, given an app, renamed, opened and turned back into an app. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    /**
     * Reloads the full tile list from the database on every call and takes the entry at the given
     * position, so it reflects the last write. The cast assumes that entry is an AppData.
     */
    private static AppData storedTile(int index) {
        return (AppData) LauncherSupport.database().getAppInfos(HomeScreen.homeContent.getContext()).get(index);
    }

    /**
     * Keeps the children's order, so assertEquals on the resulting lists also checks the order of
     * apps inside a folder.
     */
    private static List<String> labels(List<?> apps) {
        List<String> labels = new ArrayList<>();
        for (Object app : apps) {
            labels.add(((AppData) app).getLabel());
        }
        return labels;
    }

    /**
     * Clicks the parent of the matching text view, which these tests treat as the menu row. It
     * then idles so the row's work finishes before the next assertion.
     */
    private static void chooseRow(String label) {
        ((View) ViewLookup.text(LauncherState.overlayContainer, label).getParent()).performClick();
        LauncherSupport.idle();
    }

    @Test
    public void aFolderIsCreatedFilledRenamedAndRemoved() {
        LauncherSupport.start(true);
        // Takes the first view under the home content whose kind tag is null, and reads its label
        // and position tags before anything changes them.
        View icon = ViewLookup.tagged(HomeScreen.homeContent, StringRes.kindKey, null);
        String app = (String) icon.getTag(StringRes.labelKey);
        // This position stays fixed through the test, and storedTile reads the same slot after
        // each action.
        int index = (Integer) icon.getTag(StringRes.positionKey);

        // A long press opens the menu whose rows chooseRow clicks.
        icon.performLongClick();
        chooseRow("Create folder");
        // After creation the same slot holds a folder whose only child is the original app.
        assertEquals(LauncherState.TILE_TYPE_FOLDER, storedTile(index).getType());
        assertEquals(List.of(app), labels(storedTile(index).getChildren()));

        // Opening it shows its apps and the add cell, which opens the app picker.
        icon.performClick();
        // Idling lets the folder panel finish opening before its grid is read.
        LauncherSupport.idle();
        // Child 1 of the search panel is taken as the folder grid, and its last cell holds the add
        // control at child 0.
        RecyclerView grid = (RecyclerView) LauncherState.searchPanel.getChildAt(1);
        ((ViewGroup) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(0).performClick();
        // The picker's rows are only present in the overlay after this idle.
        LauncherSupport.idle();
        ((View) ViewLookup.text(LauncherState.overlayContainer, "Calculator").getParent()).performClick();
        ((View) ViewLookup.text(LauncherState.overlayContainer, "Folder").getParent()).performClick();
        LauncherSupport.idle();
        // The picker lists the apps by name, and the folder keeps that order.
        assertEquals(List.of("Calculator", app), labels(storedTile(index).getChildren()));

        // The reopened panel renames the folder.
        SearchPanel.searchBox.setText("Work");
        // The done action submits the typed name, and no click on the search box is needed.
        SearchPanel.searchBox.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Work", storedTile(index).getLabel());

        // Removing the folder puts its first app back in its place.
        icon.performLongClick();
        chooseRow("Remove");
        // With Calculator first among the children, removal leaves an app tile labelled Calculator
        // in the same slot.
        assertEquals(LauncherState.TILE_TYPE_APP, storedTile(index).getType());
        assertEquals("Calculator", storedTile(index).getLabel());
    }
}
