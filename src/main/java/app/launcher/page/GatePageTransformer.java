package app.launcher.page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Every page is pinned in place by the counter-translation and swung about a vertical edge, so a
 * swipe looks like a pair of gates opening.
 */
public class GatePageTransformer implements ViewPager.PageTransformer {
    private String animationName = "GateAnimationn";
    @Override
    public void transformPage(View view, float position) {
        //If the fragment/page is currently in the center, position will be set to 0/-0.
        //If the fragment is moving forward (to the right), position will increase from 0 to 1.
        //When the fragment is moving off to the left or past, it will decrease from 0 to -1.
        view.setTranslationX(-position * view.getWidth());
        if (position < -1.0f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f);
        } else if (position <= 0.0f) { // [-1,0]
            // Swing the page open around its left edge
            view.setAlpha(1f);
            view.setPivotX(0);
            // At position -0.5 the page is turned 45 degrees. At -1 it stands edge-on at 90.
            view.setRotationY(90 * Math.abs(position));
        } else if (position <= 1.0f) { // (0,1]
            // Swing the page open around its right edge
            view.setAlpha(1f);
            // The pivot moves to the right edge, so a page arriving from the right hinges on that
            // side.
            view.setPivotX(0+view.getWidth());
            view.setRotationY(-90 * Math.abs(position));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }

    }
}
