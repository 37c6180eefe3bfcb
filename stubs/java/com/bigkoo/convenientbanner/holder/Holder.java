/*
 * Stand-in for the ConvenientBanner library's page holder, which no reachable registry serves:
 * it keeps one page's view and shows a page's data in it.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {
    protected View itemView;

    public Holder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void updateUI(T data);
}
