/*
 * Stops the soft keyboard from taking the Back key while this layout has focus. A fresh Back press
 * is tracked on key down, and the matching key up, if not cancelled, calls onBackPressed on the
 * registered activity. If no activity is registered, or the key is not Back, the normal pre-IME
 * dispatch runs.
 */
package com.lw.maclauncher.appslistview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class AllAppsSearchLayout extends RelativeLayout {

    /**
     * Shared by every instance of this layout. It stays null until setSearchActivity is called,
     * and while it is null nothing is intercepted.
     */
    private static Activity searchActivity;

    public AllAppsSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        Log.d("SearchLayout", "dispatchKeyEventPreIme(" + keyEvent + ")");
        if (searchActivity != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            KeyEvent.DispatcherState keyDispatcherState = getKeyDispatcherState();
            if (keyDispatcherState != null) {
                // Only the first down, with repeat count 0, starts tracking. Auto-repeated downs
                // fall through to the default dispatch.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
                    keyDispatcherState.startTracking(keyEvent, this);
                    return true;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled() && keyDispatcherState.isTracking(keyEvent)) {
                    searchActivity.onBackPressed();
                    return true;
                }
            }
        }
        return super.dispatchKeyEventPreIme(keyEvent);
    }

    public static void setSearchActivity(Activity activity) {
        searchActivity = activity;
    }
}
