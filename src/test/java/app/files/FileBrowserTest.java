/*
 * Starts the launcher, writes a five-byte notes.txt under the browser's root path, and opens the
 * file browser through the User desktop item's menu. The tests then drive the panel by clicking
 * views found by their text or their drawable. layout idles the main looper and measures the
 * window at 480 by 800 so that the RecyclerView creates its rows before a lookup, and row always
 * calls it first. Copy and Move keep their selection between the menu and the folder where Paste
 * is chosen, so the steps in each test must run in the order written.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lw.maclauncher.Launcher;
import com.lw.maclauncher.LauncherSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.launcher.page.LauncherState;
import res.DrawableIds;
import res.StringRes;
import views.ViewLookup;

/**
 * The file browser panel of the Launcher's home screen, opened at the root of external storage by
 * the Open row of a desktop item's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {

    private Launcher activity;
    private File root;

    @Before
    public void setUp() throws Exception {
        // get() returns the activity that the controller started.
        activity = LauncherSupport.start(true).get();
        root = new File(FileBrowserLayouts.rootPath);
        // The root is created in case the test file system does not have it yet.
        root.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(root, "notes.txt"))) {
            out.write("hello".getBytes());
        }
        // the Open row of the "User" desktop item's menu opens the browser at the root
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        tileMenu("User", activity.getString(StringRes.openLabel));
        assertEquals(View.VISIBLE, FileBrowserLayouts.rootLayout.getVisibility());
        // The browser opens at rootPath itself, not at a subfolder.
        assertEquals(FileBrowserLayouts.rootPath, FileBrowserLayouts.currentPath);
        layout();
    }

    /** Long-presses the home tile labelled tile and clicks the row of its menu. */
    private static void tileMenu(String tile, String row) {
        ((View) ViewLookup.find(HomeScreen.homeContent, TextView.class, tile).getParent()).performLongClick();
        ((View) ViewLookup.find(LauncherState.overlayContainer, TextView.class, row).getParent()).performClick();
    }

    private void layout() {
        // Runs posted work first, so views added by the last click exist before they are measured.
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        // An exact 480 by 800 measure and layout gives the RecyclerView a size so that it creates
        // its rows; without it, the file list has no children to search.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
    }

    private static ImageView image(View view, int drawable) {
        ArrayList<ImageView> found = new ArrayList<>();
        images(view, drawable, found);
        // Throws IndexOutOfBoundsException when no image uses the drawable, which fails the test
        // there; otherwise the first match in ViewLookup.all order is returned.
        return found.get(0);
    }

    private static void images(View view, int drawable, ArrayList<ImageView> found) {
        for (ImageView image : ViewLookup.all(view, ImageView.class, null)) {
            // Compares the resource id the drawable was created from, which Robolectric's drawable
            // shadow records.
            if (image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == drawable) {
                found.add(image);
            }
        }
    }

    private View row(String name) {
        layout();
        TextView label = ViewLookup.find(FileBrowserLayouts.fileList, TextView.class, name);
        // The assertion message names the file that was not found.
        assertNotNull(name, label);
        return (View) label.getParent();
    }

    private void menu(String item) {
        // The menu icon opens an overlay whose rows are matched by text; layout then refreshes the
        // list for the next lookup.
        image(FileBrowserLayouts.rootLayout, DrawableIds.menuIcon).performClick();
        ViewLookup.find(LauncherState.overlayContainer, TextView.class, item).performClick();
        layout();
    }

    @Test
    public void theUserItemListsExternalStorageAndItsRemoveKeepsItAwayAfterARestart() {
        assertNotNull(row("notes.txt"));
        tileMenu("User", "Remove");
        // Removing the User item stores false under userHintKey, and after a restart the item
        // stays away while the other desktop items return.
        assertFalse(LauncherSupport.prefs().getBoolean(LauncherState.userHintKey, true));
        LauncherSupport.start(true);
        assertNull(ViewLookup.find(HomeScreen.homeContent, TextView.class, "User"));
        assertNotNull(ViewLookup.find(HomeScreen.homeContent, TextView.class, "Recycler bin"));
    }

    @Test
    public void folderIsCreatedFileCopiedIntoItAndDeleted() {
        ((View) ViewLookup.find(FileBrowserLayouts.rootLayout, TextView.class, "New folder").getParent()).performClick();
        // The name field is the second child of the overlay's first child.
        EditText name = (EditText) ((ViewGroup) LauncherState.overlayContainer.getChildAt(0)).getChildAt(1);
        name.setText("Docs");
        ViewLookup.find(LauncherState.overlayContainer, TextView.class, "OK").performClick();
        assertTrue(new File(root, "Docs").isDirectory());

        row("notes.txt").performLongClick();
        menu("Copy");
        row("Docs").performClick();
        assertEquals(new File(root, "Docs").getPath(), FileBrowserLayouts.currentPath);
        menu("Paste");
        File copy = new File(root, "Docs/notes.txt");
        // The copy is five bytes, the length of "hello", and the source file is still there.
        assertEquals(5, copy.length());
        assertTrue(new File(root, "notes.txt").exists());

        row("notes.txt").performLongClick();
        menu("Delete");
        // The first Delete came from the menu; this one confirms it in the dialog.
        ViewLookup.find(LauncherState.overlayContainer, TextView.class, "Delete").performClick();
        assertFalse(copy.exists());
    }

    @Test
    public void moveRenameAndTheShortcutsOpenWhatTheySay() {
        new File(root, "Music").mkdirs();
        new File(root, "Docs").mkdirs();
        ((View) ViewLookup.find(FileBrowserLayouts.rootLayout, TextView.class, "Music").getParent()).performClick();
        assertEquals(new File(root, "Music").getPath(), FileBrowserLayouts.currentPath);
        ((View) ViewLookup.find(FileBrowserLayouts.rootLayout, TextView.class, "Home").getParent()).performClick();
        assertEquals(FileBrowserLayouts.rootPath, FileBrowserLayouts.currentPath);

        row("notes.txt").performLongClick();
        menu("Rename");
        EditText name = (EditText) ((ViewGroup) LauncherState.overlayContainer.getChildAt(0)).getChildAt(1);
        // Rename opens with the current name already filled in.
        assertEquals("notes.txt", name.getText().toString());
        name.setText("todo.txt");
        ViewLookup.find(LauncherState.overlayContainer, TextView.class, "OK").performClick();
        assertTrue(new File(root, "todo.txt").exists());

        row("todo.txt").performLongClick();
        menu("Details");
        assertNotNull(ViewLookup.find(LauncherState.overlayContainer, TextView.class, "Details: todo.txt"));
        assertNotNull(ViewLookup.find(LauncherState.overlayContainer, TextView.class, "Path: " + new File(root, "todo.txt").getPath()));
        ViewLookup.find(LauncherState.overlayContainer, TextView.class, "OK").performClick();

        // still selected after the details
        menu("Move");
        // Unlike Copy, Move followed by Paste leaves no file at the source.
        row("Docs").performClick();
        menu("Paste");
        assertTrue(new File(root, "Docs/todo.txt").exists());
        assertFalse(new File(root, "todo.txt").exists());

        // the path arrows: back up to the root, then forward into Docs again
        ArrayList<ImageView> arrows = new ArrayList<>();
        images(FileBrowserLayouts.rootLayout, DrawableIds.arrowIcon, arrows);
        // The arrows come in ViewLookup.all order: index 0 moves back and index 1 moves forward.
        arrows.get(0).performClick();
        assertEquals(FileBrowserLayouts.rootPath, FileBrowserLayouts.currentPath);
        arrows.get(1).performClick();
        assertEquals(new File(root, "Docs").getPath(), FileBrowserLayouts.currentPath);
    }
}
