/*
 * A ViewPager whose touch handling can be switched off. When pagingEnabled is false, both touch
 * methods return false without calling the superclass, so swipes are neither intercepted nor able
 * to move pages, while setCurrentItem still changes pages.
 */
package com.lw.maclauncher.setting.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class TabViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
