package com.android.x007_12.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space, in pixels, below every row of a vertical list.
 */
public class VitItem1Decoration extends RecyclerView.ItemDecoration {
    private int space;

    public VitItem1Decoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
