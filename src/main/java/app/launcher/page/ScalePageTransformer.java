/*
 * Keeps pages stacked in place, shrinking the centred page as it leaves and removing (GONE) any
 * page more than half a page off.
 */
package app.launcher.page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position*view.getWidth());
        if(Math.abs(position)<0.5) {
            view.setVisibility(View.VISIBLE);
            // Position 0.3 gives a scale of 0.7.
            view.setScaleX(1 - Math.abs(position));
            view.setScaleY(1 - Math.abs(position));
        }
        else if(Math.abs(position)>0.5) {
            view.setVisibility(View.GONE);
        }


    }
}
