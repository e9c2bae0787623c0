/*
 * Flips pages in place about the vertical axis and shows only the page lying within half a page of
 * centre.
 */
package app.launcher.page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CubePageTransformer2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        // Offsetting by -position × width cancels the pager's own slide, so pages turn in place
        // instead of moving sideways.
        view.setTranslationX(-position*view.getWidth());
        // A large camera distance flattens the perspective, so the rotating page does not look
        // stretched.
        view.setCameraDistance(12000f);

        if(position < 0.5 && position > -0.5){
            view.setVisibility(View.VISIBLE);
        }
        else {
            view.setVisibility(View.INVISIBLE);
        }
        if (position < -1f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f);
        }
        else if (position <= 0) { // [-1,0]
            view.setAlpha(1f);
            // Position 0 gives 360°, so the page faces front; -0.5 gives 270°, edge-on, which is
            // where the visibility check hides it.
            view.setRotationY((180 * (1 - Math.abs(position) + 1)));
        }
        else if (position <= 1) { // (0,1]
            view.setAlpha(1f);
            view.setRotationY((-180 * (1 - Math.abs(position) + 1)));
        }
        else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }
    }
}
