/*
 * ViewPager subclass whose swipe gestures are turned off by setPagingEnabled(false); it starts
 * enabled. When off, both touch methods return false without calling ViewPager, so the page
 * changes only through setCurrentItem, for example from a linked TabLayout. Unlike
 * CustomViewPager, exceptions from ViewPager's touch handling are not caught.
 */
package com.lw.maclauncher.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * To disable swipe on viewpager
 */
public class TabViewPager extends ViewPager {
    private boolean pagingEnabled;

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
