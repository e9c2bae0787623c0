/*
 * Walks the bind-app path end to end. It long-presses a dock icon in the started Launcher, picks
 * the bind entry, and builds BindAppActivity by hand from the intent the launcher recorded, since
 * Robolectric does not start it. It then exercises the list's search, back key and letter index,
 * and chooses Mail. The result is checked in three places: the icon's view tags, the database row
 * at the icon's position, and the component the icon starts when clicked.
 */
package com.lw.maclauncher.bindappactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lw.maclauncher.DeviceApps;
import com.lw.maclauncher.Launcher;
import com.lw.maclauncher.LauncherSupport;
import com.lw.maclauncher.R;

import data.AppData;
import views.ViewLookup;

/**
 * Bind app: from the long-press menu of a dock icon, the app list with its search; the chosen app
 * is bound to that icon, which then launches it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindAppActivityTest {

    /**
     * Climbs from the found view to the nearest ancestor with a click listener, because the text
     * that is looked up may sit inside the clickable row.
     */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void appChosenFromTheListIsBoundToTheLongPressedIconAndLaunchedByIt() {
        Launcher launcher = LauncherSupport.start(true).get();
        // The dock icon is found by its tagLabel tag, which is "Browser".
        View dockIcon = ViewLookup.tagged(launcher.getWindow().getDecorView(), R.id.tagLabel, "Browser");
        dockIcon.performLongClick();
        // Idles so the menu opened by the long press is in the window before it is searched.
        LauncherSupport.idle();
        tap(ViewLookup.text(launcher.getWindow().getDecorView(), launcher.getString(R.string.bind_app)));
        Intent bind = shadowOf(launcher).getNextStartedActivity();
        assertEquals(BindAppActivity.class.getName(), bind.getComponent().getClassName());

        // Built from the captured intent, so the list gets whatever the launcher put into it about
        // the icon being bound.
        BindAppActivity list = Robolectric.buildActivity(BindAppActivity.class, bind).setup().get();
        LauncherSupport.idle();
        View window = list.getWindow().getDecorView();
        // The search narrows the list to the matching labels.
        tap(window.findViewById(R.id.searchLayout));
        // "ma" has to match both "Maps" and "Mail" while dropping "Notes", so the filter must
        // ignore case.
        ViewLookup.first(window, EditText.class).setText("ma");
        LauncherSupport.idle();
        assertNull(ViewLookup.text(window, "Notes"));
        assertNotNull(ViewLookup.text(window, "Maps"));
        // Back, taken before the keyboard gets it, closes the search and keeps the list open.
        View root = window.findViewById(R.id.rootLayout);
        // Both halves of the back key are sent through the pre-IME path, where the root layout
        // sees them before the keyboard does.
        root.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        LauncherSupport.idle();
        assertFalse(list.isFinishing());
        // Seeing "Browser" again shows the filter was cleared, not only the search field closed.
        assertNotNull(ViewLookup.text(window, "Browser"));
        // A touch on a letter of the index scrolls the list to that letter.
        View letterM = ViewLookup.text(window.findViewById(R.id.sectionIndexBar), "M");
        // A down event at x = 1 and one pixel below M's top edge, delivered straight to the index
        // bar.
        window.findViewById(R.id.sectionIndexBar).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, letterM.getTop() + 1, 0));
        LauncherSupport.idle();
        // Mail is looked up only after the touch, so the index must have brought its row into the
        // shown list.
        tap(ViewLookup.text(window, "Mail"));
        // Choosing an app ends the list screen.
        assertTrue(list.isFinishing());

        ComponentName mail = new ComponentName(DeviceApps.packageOf("Mail"), DeviceApps.activityOf("Mail"));
        assertEquals(mail.getPackageName(), dockIcon.getTag(R.id.tagPackage));
        // The icon's tagPosition tag indexes the list getAppInfos returns, which is where the
        // binding is stored.
        int position = (Integer) dockIcon.getTag(R.id.tagPosition);
        AppData stored = (AppData) LauncherSupport.database().getAppInfos(launcher).get(position);
        assertEquals(mail.getPackageName(), stored.getPackageName());
        assertEquals(mail.getClassName(), stored.getActivityName());

        // The click on the bound icon must start Mail's component rather than Browser's.
        dockIcon.performClick();
        assertEquals(mail, shadowOf(launcher).getNextStartedActivity().getComponent());
    }
}
