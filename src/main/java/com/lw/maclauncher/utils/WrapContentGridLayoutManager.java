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
     * An IndexOutOfBoundsException from super.b1 is logged and swallowed, so it never reaches the
     * caller.
     */
    @Override
    public void b1(RecyclerView.u_2 recycler, RecyclerView.y_2 state) {
        try {
            super.b1(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }
}
