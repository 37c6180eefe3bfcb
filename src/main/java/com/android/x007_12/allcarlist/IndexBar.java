/*
 * Draws 26 capital letters in equal horizontal bands down the view and turns the vertical position
 * of a touch into one of them. That letter goes to the attached list's scrollToInitial. Until
 * setRecyclerView is called, touches are consumed but do nothing.
 */
package com.android.x007_12.allcarlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letters A to Z down the side of the all-brands list. Touching a letter makes the list jump
 * to the first brand with that initial.
 */
public class IndexBar extends View {
    private static final int LETTER_COUNT = 26;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ClassifiedRecyclerView recyclerView;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setRecyclerView(ClassifiedRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private String letter(int index) {
        return String.valueOf((char) ('A' + index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = getHeight() / (float) LETTER_COUNT;
        for (int i = 0; i < LETTER_COUNT; i++) {
            // The baseline sits half the leftover height below the top of the band. With 20 px
            // bands and 12 px text, letter i is drawn at 20i + 16.
            canvas.drawText(letter(i), getWidth() / 2f, cellHeight * i + (cellHeight + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y 130 on a 520 px bar gives 130/520*26 = 6.5, which truncates to 6, the letter
        // G. A y past the bottom gives 26 or more and is skipped.
        int index = (int) (event.getY() / getHeight() * LETTER_COUNT);
        if (recyclerView != null && index >= 0 && index < LETTER_COUNT) {
            recyclerView.scrollToInitial(letter(index));
        }
        // Returns true for every event, so the bar keeps receiving the rest of the gesture and a
        // drag can move through the letters.
        return true;
    }
}
