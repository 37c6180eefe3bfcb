/*
 * Stand-in for the TabView library's tab, which no reachable registry serves: its selected and
 * unselected icons, its label and its fragment.
 */
package com.ycl.tabview.library;

import android.support.v4.app.Fragment;

public class TabViewChild {
    private int imageViewSelIcon;
    private int imageViewUnSelIcon;
    private String textViewText;
    private Fragment fragment;

    public TabViewChild(int imageViewSelIcon, int imageViewUnSelIcon, String textViewText, Fragment fragment) {
        this.imageViewSelIcon = imageViewSelIcon;
        this.imageViewUnSelIcon = imageViewUnSelIcon;
        this.textViewText = textViewText;
        this.fragment = fragment;
    }

    public int getImageViewSelIcon() {
        return imageViewSelIcon;
    }

    public int getImageViewUnSelIcon() {
        return imageViewUnSelIcon;
    }

    public String getTextViewText() {
        return textViewText;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
