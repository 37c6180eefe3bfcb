/*
 * Stand-in for the ConvenientBanner library's holder creator, which no reachable registry serves:
 * the layout of one banner page, and the holder that shows a page's data in it.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
