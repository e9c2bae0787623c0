/*
 * Builds the notes page the way the launcher does, with a NotesController set up on a NotesLayout
 * inside a bare activity. The tests click its buttons and list rows, then check the notes stored
 * in LauncherDatabase. setUp fills the static LauncherState page config and overlay container
 * first, because the controller and its delete overlay read them. stored() reopens the database on
 * each call, so every assertion sees the rows as written. Fields and the list are reached by child
 * index, so a change to the child order in NotesLayout breaks these lookups.
 */
package app.notes.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.database.LauncherDatabase;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import app.launcher.page.PageConfig;
import res.StringRes;

/**
 * Editing, deleting and the save rules of the notes page as Launcher.setupLauncher builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * A fresh activity is built before each test, and everything else is created from it.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh config for each test, so no screen size or colour is left over from another
        // test.
        LauncherState.pageConfig = new PageConfig();
        LauncherState.pageConfig.setScreenWidth(480);
        LauncherState.pageConfig.setScreenHeight(800);
        // The width unit matches the 8 passed to the controller in start.
        LauncherState.pageConfig.setWidthUnit(8);
        LauncherState.pageConfig.setThemeColor("ff6600");
        LauncherState.pageConfig.setFontColor("FFFFFF");
        // The delete confirmation is built inside this container, and noteIsEditedAndDeleted reads
        // its children.
        LauncherState.overlayContainer = new RelativeLayout(activity);
    }

    private NotesLayout start() {
        // The screen size and width unit passed here match the config set in setUp. The final null
        // argument is passed as it stands.
        NotesController controller = new NotesController(activity, activity, LauncherUtils.getPrefs(activity), "ff6600", 480, 800, 8, null);
        NotesLayout layout = new NotesLayout(activity);
        controller.setupNotesLayout(layout);
        // Registers the layout in the shared config, so code that looks the notes page up through
        // the config finds this instance.
        LauncherState.pageConfig.setNotesLayout(layout);
        return layout;
    }

    /**
     * Each input section keeps its EditText as the first child of its first child.
     */
    private static EditText field(RelativeLayout section) {
        return (EditText) ((RelativeLayout) section.getChildAt(0)).getChildAt(0);
    }

    /**
     * The notes list is the third child of the show-notes view.
     */
    private static ListView list(NotesLayout layout) {
        return (ListView) layout.getShowNotesBV().getChildAt(2);
    }

    @Test
    public void noteIsEditedAndDeleted() {
        LauncherDatabase db = new LauncherDatabase(activity);
        db.open();
        // Seeds one note before start, so the controller loads it into the list; -1 is the id
        // argument used for this seed.
        db.saveNote(-1, "Shopping", "milk, bread");
        db.close();
        NotesLayout layout = start();
        ListView list = list(layout);
        // Clicking row 0 opens the edit dialog, filled from that stored note.
        list.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, layout.getAddNotesDialogBV().getVisibility());
        assertEquals("Shopping", field(layout.getTitleEditTextBV()).getText().toString());
        field(layout.getDescriptionEditTextBV()).setText("milk");
        layout.getSaveNoteButtonBV().performClick();
        // The count stays at 1, so saving an edited note replaces its row and adds no second one.
        assertEquals(1, stored().size());
        assertEquals("milk", stored().get(0).getDescription());
        assertEquals(View.VISIBLE, layout.getShowNotesBV().getVisibility());

        // The long-click listener is called directly with a null view, and the test relies only on
        // the position argument.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(View.VISIBLE, LauncherState.overlayContainer.getVisibility());
        // the overlay's button bar holds Delete first
        RelativeLayout frame = (RelativeLayout) LauncherState.overlayContainer.getChildAt(0);
        ((RelativeLayout) frame.getChildAt(1)).getChildAt(0).performClick();
        // With the only note deleted, the page falls back to its add button.
        assertEquals(0, stored().size());
        assertEquals(View.VISIBLE, layout.getAddNoteStartButtonBV().getVisibility());
    }

    @Test
    public void emptyDescriptionIsRefusedAndEmptyTitleGetsTheDefault() {
        NotesLayout layout = start();
        layout.getAddNoteStartButtonBV().performClick();
        field(layout.getTitleEditTextBV()).setText("Only a title");
        layout.getSaveNoteButtonBV().performClick();
        assertEquals(activity.getString(StringRes.e2), ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored().size());

        // The title is cleared and a description is given, so only the title rule applies to this
        // save.
        field(layout.getTitleEditTextBV()).setText("");
        field(layout.getDescriptionEditTextBV()).setText("text");
        layout.getSaveNoteButtonBV().performClick();
        assertEquals(activity.getString(StringRes.K1), stored().get(0).getTitle());
    }

    /**
     * Loads every stored note through a short-lived database connection.
     */
    private ArrayList<Note> stored() {
        ArrayList<Note> notes = new ArrayList<>();
        LauncherDatabase db = new LauncherDatabase(activity);
        db.open();
        db.loadNotes(notes);
        db.close();
        return notes;
    }
}
