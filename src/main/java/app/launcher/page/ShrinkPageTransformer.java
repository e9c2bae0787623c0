package app.launcher.page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ShrinkPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position){
        if (position < -1f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f);
        }

        else if (position<=1f){
            // Scale never drops below 0.65 and alpha never below 0.3. At position 0.5 the scale is
            // 0.65 and alpha is 0.5.
            view.setScaleX(Math.max(0.65f, 1 - Math.abs(position)));
            view.setScaleY(Math.max(0.65f, 1 - Math.abs(position)));
            view.setAlpha(Math.max(0.3f, 1 - Math.abs(position)));
        }

        else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }
    }
}
