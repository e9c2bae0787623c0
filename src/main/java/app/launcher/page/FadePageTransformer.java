/*
 * Keeps ViewPager pages in place by cancelling their slide offset and fades each out linearly with
 * distance.
 */
package app.launcher.page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * fade transformation class
 */

public class FadePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * (page.getWidth()));
        page.setAlpha(1 - Math.abs(position));
    }
}
