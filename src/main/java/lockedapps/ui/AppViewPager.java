/*
 * Shows the lock setup pages while ignoring every touch on the pager itself.
 */
package lockedapps.ui;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the lock setup screen. Swiping is off, so the next page is reached only through
 * setCurrentItem.
 */
public class AppViewPager extends ViewPager {

    public AppViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Both handlers return false, so the pager never claims a gesture: children still get
        // their touches, and a drag never turns the page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
