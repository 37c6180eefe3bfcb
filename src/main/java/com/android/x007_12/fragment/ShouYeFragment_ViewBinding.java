/*
 * Binds ShouYeFragment's rv_result list and swipeRefreshLayout to the views with those ids under
 * the given source view, and nulls both on unbind. There is no one-argument constructor, so the
 * caller must pass the fragment's inflated root view.
 */
package com.android.x007_12.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.x007_12.R;

public class ShouYeFragment_ViewBinding implements Unbinder {
  private ShouYeFragment target;

  @UiThread
  public ShouYeFragment_ViewBinding(ShouYeFragment target, View source) {
    this.target = target;

    target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouYeFragment target = this.target;
    // Throws on a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_result = null;
    target.swipeRefreshLayout = null;
  }
}
