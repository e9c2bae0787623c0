package animation;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The preview pager of the transition screen: a ViewPager whose page scrolls can be slowed down,
 * so a transition effect can be watched.
 */
public class AnimationViewPager extends ViewPager {
    private DurationScroller scroller;

    public AnimationViewPager(Context context) {
        super(context);
        // ViewPager keeps its Scroller in a private field; it is replaced by one that stretches the
        // scroll duration, with ViewPager's own interpolator.
        try {
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller = new DurationScroller(context, (Interpolator) interpolator.get(null));
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every page scroll takes factor times its normal duration.
     */
    public void setScrollDurationFactor(double factor) {
        scroller.factor = factor;
    }

    private static class DurationScroller extends Scroller {
        private double factor = 1;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
