/*
 * Reserves a band above each row that starts a new initial and paints a grey bar with that initial
 * in it. getItemOffsets makes the space and onDraw fills it. Both depend on isGroupStart, which
 * compares a row's initial with the one before it, so brands must be the adapter's data in the
 * same order.
 */
package com.android.x007_12.allcarlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.x007_12.bean.AllCarBean;

import java.util.List;

/**
 * Draws the initial as a header above the first brand of each initial's group. The list must be
 * sorted by initial before it is given.
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
    private List<AllCarBean.ResultBean> brands;
    private int headerHeight;
    private Paint backgroundPaint = new Paint();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerViewDecoration(Context context, List<AllCarBean.ResultBean> brands) {
        this.brands = brands;
        float density = context.getResources().getDisplayMetrics().density;
        // Header height in pixels; for example, 24 dp at density 3 gives 72 px.
        headerHeight = (int) (24 * density);
        backgroundPaint.setColor(Color.parseColor("#eeeeee"));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * density);
    }

    private boolean isGroupStart(int position) {
        // Positions outside the list, such as RecyclerView.NO_POSITION (-1) for a row being
        // removed, never count as group starts. A null initial would throw here.
        return position >= 0 && position < brands.size()
                && (position == 0 || !brands.get(position).getInitial().equals(brands.get(position - 1).getInitial()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isGroupStart(parent.getChildAdapterPosition(view))) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Covers only the children attached at the moment, so headers are painted only for group
        // starts that are laid out on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupStart(position)) {
                int top = child.getTop() - headerHeight;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), child.getTop(), backgroundPaint);
                // The text baseline sits half the leftover height below the band top, then 2 px
                // higher. With a 72 px band and 42 px text, that gives top + 55.
                c.drawText(brands.get(position).getInitial(), parent.getPaddingLeft() + headerHeight / 2f, top + (headerHeight + textPaint.getTextSize()) / 2 - 2, textPaint);
            }
        }
    }
}
