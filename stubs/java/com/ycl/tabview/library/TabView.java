/*
 * Stand-in for the TabView library, which no reachable registry serves: only what this app calls,
 * written from its callers. A bottom bar with one icon and label per child, in list order; the
 * selected child's fragment is shown above it through the given FragmentManager, the first one
 * at start, and a tap on a tab switches to it.
 */
package com.ycl.tabview.library;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class TabView extends LinearLayout {
    private int selectedColor = Color.BLACK;
    private FrameLayout container;
    private LinearLayout bar;
    private List<TabViewChild> children;
    private FragmentManager fragmentManager;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bar = new LinearLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextViewSelectedColor(int color) {
        selectedColor = color;
    }

    public void setTabViewChild(List<TabViewChild> children, FragmentManager fragmentManager) {
        this.children = children;
        this.fragmentManager = fragmentManager;
        bar.removeAllViews();
        for (int i = 0; i < children.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 8, 0, 8);
            tab.setText(children.get(i).getTextViewText());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            bar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
    }

    /**
     * A child's fragment is added the first time it is selected, and hidden, not removed, when
     * another is selected.
     */
    private void select(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < children.size(); i++) {
            TabViewChild child = children.get(i);
            Fragment fragment = child.getFragment();
            TextView tab = (TextView) bar.getChildAt(i);
            boolean selected = i == index;
            tab.setTextColor(selected ? selectedColor : Color.GRAY);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? child.getImageViewSelIcon() : child.getImageViewUnSelIcon(), 0, 0);
            if (selected) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(container.getId(), fragment);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }
}
