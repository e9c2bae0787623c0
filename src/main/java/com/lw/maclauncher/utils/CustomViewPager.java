/*
 * ViewPager subclass whose swipe handling can be turned off with setPagingEnabled; it starts
 * enabled. When paging is off, both touch methods return false without calling ViewPager, so a
 * swipe never turns the page and pages change only from code.
 */
package com.lw.maclauncher.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * To disable swipe on viewpager
 */
public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // An IllegalArgumentException thrown by ViewPager's own touch handling is printed and the
        // event is reported as not handled, both here and in onTouchEvent.
        try {
            if (this.pagingEnabled) {
                return super.onInterceptTouchEvent(event);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        try {
            if (this.pagingEnabled) {
                return super.onTouchEvent(event);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

}
