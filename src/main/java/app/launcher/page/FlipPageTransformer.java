package app.launcher.page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FlipPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        //If the fragment/page is currently in the center, position will be set to 0/-0.
        //If the fragment is moving forward (to the right), position will increase from 0 to 1.
        //When the fragment is moving off to the left or past, it will decrease from 0 to -1.
        view.setTranslationX(-position * view.getWidth());
        // A large camera distance keeps the X-axis rotation from looking stretched close to the
        // viewer.
        view.setCameraDistance(20000f);

        // Only the page within half a swipe of the centre is shown, so the two flipping pages
        // never both draw at once.
        if (position < 0.5 && position > -0.5) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        if (position < -1f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f);
        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1f);
            // The rotation is 180 * (2 - |position|): 360 at 0, 270 at -0.5 and 180 at -1. At 270
            // the page is edge-on, which is where visibility switches.
            view.setRotationX((180 * (1 - Math.abs(position) + 1)));
        } else if (position <= 1) { // (0,1]
            view.setAlpha(1f);
            view.setRotationX((-180 * (1 - Math.abs(position) + 1)));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }

    }
}
