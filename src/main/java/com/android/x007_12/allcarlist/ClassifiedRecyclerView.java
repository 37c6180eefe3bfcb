package com.android.x007_12.allcarlist;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.android.x007_12.bean.AllCarBean;

import java.util.List;

/**
 * The all-brands list, which can jump to the group of one initial.
 */
public class ClassifiedRecyclerView extends RecyclerView {
    public ClassifiedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the first brand with this initial at the top; an initial no brand has changes nothing.
     */
    public void scrollToInitial(String initial) {
        if (getAdapter() == null) {
            return;
        }
        List<AllCarBean.ResultBean> brands = ((RecyclerViewAdapter) getAdapter()).getDataList();
        for (int i = 0; i < brands.size(); i++) {
            if (initial.equals(brands.get(i).getInitial())) {
                ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
