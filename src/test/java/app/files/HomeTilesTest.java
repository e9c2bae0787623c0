/*
 * Starts the launcher and acts on the home tiles through performClick, performLongClick and
 * hand-built drag events. Each test then checks the started intents, the overlay and the positions
 * saved in LauncherDatabase. positionOf scans the saved home-screen rows, so a tile's position is
 * the string stored for it, and null means no row carries that label.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.maclauncher.DeviceApps;
import com.lw.maclauncher.LauncherSupport;
import com.lw.maclauncher.setting.lockedapps.activity.LockScreenActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.LauncherDatabase;
import app.launcher.page.LauncherState;
import model.AppInfo;
import views.ViewLookup;

/** The home tiles: tap, locked tap, long press, and drag and drop onto a cell. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {

    private static View tile(String label) {
        // The tile is the parent of its label.
        return (View) ViewLookup.text(HomeScreen.homeContent, label).getParent();
    }

    private static String positionOf(String label) {
        LauncherDatabase database = LauncherSupport.database();
        for (Object row : database.getHomescreenApps()) {
            if (label.equals(((AppInfo) row).getLabel())) {
                return ((AppInfo) row).getPosition();
            }
        }
        return null;
    }

    /** Drags tile onto cell the way the system delivers a drag: start, drop, end. */
    private static void drop(View tile, RelativeLayout cell) {
        View root = cell.getRootView();
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        // The event point is the centre of the cell in window coordinates, the frame that
        // dispatchDragEvent on the root view works in.
        float x = at[0] + cell.getWidth() / 2f, y = at[1] + cell.getHeight() / 2f;
        // The dragged tile is passed as the local state of all three events.
        root.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, x, y, 0, 0, 0, tile, null, null, null, null, false));
        boolean dropped = root.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, x, y, 0, 0, 0, tile, null, null, null, null, false));
        // The end event reports whether the drop was accepted, as the system does.
        root.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_ENDED, x, y, 0, 0, 0, tile, null, null, null, null, dropped));
    }

    @Test
    public void aTapOpensTheAppAndALockedAppGoesThroughThePinScreen() throws Exception {
        AppInfo locked = new AppInfo();
        locked.setAppName("Camera");
        locked.setPackageName(DeviceApps.packageOf("Camera"));
        locked.setActivityName(DeviceApps.activityOf("Camera"));
        // The locked list is saved before the start, so the launcher finds Camera locked when it
        // loads.
        LauncherSupport.database().saveLockedApps(Collections.singletonList(locked));
        LauncherSupport.start(true);
        // The launcher reads the locked apps on a thread of its own.
        for (int i = 0; i < 100 && LauncherState.lockedApps == null; i++) {
            Thread.sleep(20);
        }

        tile("Clock").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceApps.activityOf("Clock"), started.getComponent().getClassName());

        tile("Camera").performClick();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A tap on a locked app starts LockScreenActivity with the package in the pkgName extra
        // instead of starting the app.
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(DeviceApps.packageOf("Camera"), started.getStringExtra("pkgName"));
    }

    @Test
    public void aLongPressOpensTheTileMenuAndADropOnAFreeCellMovesTheTile() {
        LauncherSupport.start(true);
        View clock = tile("Clock");
        clock.performLongClick();
        assertNotNull(ViewLookup.text(LauncherState.overlayContainer, "Remove"));
        assertEquals(View.VISIBLE, LauncherState.overlayContainer.getVisibility());

        // First run fills cells 0 to 17; the last cell is free.
        int last = HomeScreen.tileCells.size() - 1;
        drop(clock, HomeScreen.tileCells.get(last));
        // The position is saved as the cell index in string form.
        assertEquals(String.valueOf(last), positionOf("Clock"));
        assertNotNull(ViewLookup.text(HomeScreen.tileCells.get(last), "Clock"));
    }

    @Test
    public void aDropOnAnOccupiedCellLeavesBothTiles() {
        LauncherSupport.start(true);
        String clock = positionOf("Clock");
        String camera = positionOf("Camera");
        View tile = tile("Clock");
        drop(tile, (RelativeLayout) tile("Camera").getParent());
        assertEquals(clock, positionOf("Clock"));
        assertEquals(camera, positionOf("Camera"));
        // Child 1 of the Clock cell is still the same tile view, so the refused drop leaves it in
        // its own cell.
        assertEquals(tile, ((RelativeLayout) HomeScreen.tileCells.get(Integer.parseInt(clock))).getChildAt(1));
    }

    @Test
    public void removeTakesTheTileOffTheHomeScreen() {
        LauncherSupport.start(true);
        tile("Clock").performLongClick();
        ((View) ViewLookup.text(LauncherState.overlayContainer, "Remove").getParent()).performClick();
        // Remove deletes the saved row as well as the view.
        assertEquals(null, positionOf("Clock"));
        assertEquals(null, ViewLookup.text(HomeScreen.homeContent, "Clock"));
    }
}
