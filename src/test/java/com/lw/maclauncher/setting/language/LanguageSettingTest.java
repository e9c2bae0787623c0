/*
 * Opens LanguageSetting, finds the French row by scanning the adapter's rows, and clicks it
 * through the ListView. The test then checks the stored LANGUAGE_CODE and IS_LANGUAGE_CHANGED
 * preferences, the JVM default locale, and that the activity finishes. Picking a language changes
 * Locale.getDefault(), so the @After hook restores the value captured when the test instance was
 * built.
 */
package com.lw.maclauncher.setting.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingTest {

    /**
     * Captured at construction, before the test body runs, so restoreLocale puts back the locale
     * that was in force before the pick.
     */
    private final Locale original = Locale.getDefault();
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);

    @After
    public void restoreLocale() {
        Locale.setDefault(original);
    }

    /** A tap stores the language and the flag the launcher recreates on, applies it and closes. */
    @Test
    public void pickingALanguageStoresAndAppliesIt() {
        LanguageSetting activity = Robolectric.buildActivity(LanguageSetting.class).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The list is taken as the last child of the content root.
        ListView list = (ListView) page.getChildAt(page.getChildCount() - 1);
        // Scans the rows in order until one's text starts with "français". The loop has no upper
        // bound.
        int french = 0;
        while (!((TextView) list.getAdapter().getView(french, null, list)).getText().toString().startsWith("français")) {
            french++;
        }
        View row = list.getAdapter().getView(french, null, list);

        // Calls the list's item-click listener with the built row, position and id as if the row
        // were tapped.
        list.performItemClick(row, french, french);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("fr", prefs.getString("LANGUAGE_CODE", null));
        assertTrue(prefs.getBoolean("IS_LANGUAGE_CHANGED", false));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertTrue(activity.isFinishing());
    }
}
