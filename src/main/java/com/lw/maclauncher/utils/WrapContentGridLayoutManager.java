/*
 * GridLayoutManager with the given span count whose one change guards its layout pass against
 * IndexOutOfBoundsException, so a failed pass does not crash the app.
 */
package com.lw.maclauncher.utils;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
    /**
     * An IndexOutOfBoundsException from super.onLayoutChildren is logged and swallowed, so it
     * never reaches the caller.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The pass ends where the exception was thrown and is logged under the tag "TAG";
            // nothing is retried.
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }
}
