/*
 * Drives FontSettingActivity under Robolectric through both of its tabs, picking the tab with the
 * TAB_NO extra. Each test clicks a radio button, then checks what the activity wrote to the shared
 * preferences and that it raised LauncherState.fontChanged. Both tests share one preferences file
 * and that static flag, so the @After hook resets the flag; otherwise one test's click could
 * satisfy the other test's assertion.
 */
package com.lw.maclauncher.setting.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launcher.page.LauncherState;
import views.ViewLookup;

@RunWith(RobolectricTestRunner.class)
public class FontSettingActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * This is the preferences file the assertions read back, so its name must match the one the
     * activity writes to.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);

    @After
    public void clearFlag() {
        LauncherState.fontChanged = false;
    }

    /** Settings > Font type: the fonts of assets/fonts are offered; a pick is stored for the launcher. */
    @Test
    public void fontTypeTabStoresThePickedFont() {
        FontSettingActivity activity = start(0);
        RadioButton alata = radio(activity, "Alata-Regular");

        alata.performClick();

        assertTrue(alata.isChecked());
        assertEquals("fonts/Alata-Regular.ttf", prefs.getString("SELECTED_TYPEFACE", null));
        assertTrue(LauncherState.fontChanged);
    }

    /** Settings > Font size: medium stores the offset 2 and the sample text takes it at once. */
    @Test
    public void fontSizeTabStoresTheSizeAndRestylesTheSample() {
        FontSettingActivity activity = start(1);
        // This size is read before the click so the check below can be a ratio of pixel sizes,
        // which holds at any density. For example, 32 sp at density 2 is 64 px, and 24 sp would
        // then be 48 px.
        float before = FontSettingActivity.titleView.getTextSize();

        radio(activity, "Medium").performClick();

        // The fallback 10 differs from the expected 2, so the assertion fails if nothing was
        // stored.
        assertEquals(2, prefs.getInt("FONT_SIZE", 10));
        assertTrue(LauncherState.fontChanged);
        // 22 sp + 2 instead of 22 sp + the default 10.
        assertEquals(before * 24 / 32, FontSettingActivity.titleView.getTextSize(), 0.01f);
    }

    private FontSettingActivity start(int tab) {
        Intent intent = new Intent(app, FontSettingActivity.class).putExtra("TAB_NO", tab);
        FontSettingActivity activity = Robolectric.buildActivity(FontSettingActivity.class, intent).setup().get();
        // Runs the posted main-looper work so the tab's radio buttons exist before radio()
        // searches for them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RadioButton radio(FontSettingActivity activity, String text) {
        // Searches the whole decor view by class and text. A missing button fails with its label
        // here rather than with a later NullPointerException.
        RadioButton found = ViewLookup.find(activity.getWindow().getDecorView(), RadioButton.class, text);
        if (found == null) throw new AssertionError("no radio button " + text);
        return found;
    }
}
