package app.launcher.page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CubePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // The large camera distance limits perspective stretching at 90° rotations.
        page.setCameraDistance(20000);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            page.setAlpha(1);
            // The left page turns about its right edge and the right page about its left, so they
            // meet like cube faces. Position -0.5 gives 45°.
            page.setPivotX(page.getWidth());
            page.setRotationY(90 * Math.abs(position));

        } else if (position <= 1) { // (0,1]
            page.setAlpha(1);
            page.setPivotX(0);
            page.setRotationY(-90 * Math.abs(position));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);

        }
    }
}
