/*
 * Opens PagerAnimationActivity and checks the preview frame's width against the preview's width.
 * It then taps the "Cube Effect" row. The tap must store effect number 8 under PAGER_ANIMATION_NO,
 * raise LauncherState.pagerChanged, and turn the chosen row black while other rows stay grey. The
 * @After hook clears the static flag.
 */
package com.lw.maclauncher.setting.pageranimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import animation.AnimationViewPager;
import app.launcher.page.LauncherState;
import views.ViewLookup;

@RunWith(RobolectricTestRunner.class)
public class PagerAnimationActivityTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);

    @After
    public void clearFlag() {
        LauncherState.pagerChanged = false;
    }

    /** Settings > Page animation: a tapped effect is stored for the launcher's pager and highlighted. */
    @Test
    public void tappedEffectIsStoredAndHighlighted() {
        PagerAnimationActivity activity = Robolectric.buildActivity(PagerAnimationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Reset after setup, so only the tap can make the later assertion on the flag pass.
        LauncherState.pagerChanged = false;
        TextView cube = ViewLookup.find(root, TextView.class, "Cube Effect");
        // The preview's frame is a tenth wider than the preview, not a hundred times.
        View preview = ViewLookup.first(root, AnimationViewPager.class);
        View frame = (View) preview.getParent().getParent();
        // Uses integer arithmetic: a 300 px preview expects a 330 px frame.
        assertEquals(preview.getLayoutParams().width * 110 / 100, frame.getLayoutParams().width);

        ((View) cube.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The fallback 9 differs from 8, so the assertion fails if nothing was stored.
        assertEquals(8, prefs.getInt("PAGER_ANIMATION_NO", 9));
        assertTrue(LauncherState.pagerChanged);
        assertEquals(Color.BLACK, cube.getCurrentTextColor());
        assertEquals(Color.parseColor("#909090"), ViewLookup.find(root, TextView.class, "Zoom Effect").getCurrentTextColor());
    }
}
