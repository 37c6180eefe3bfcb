/*
 * Binds WoDeFragment's rv_new_car from the given root view on construction and clears it again on
 * unbind; the required lookup fails if the layout lacks that id.
 */
package com.android.x007_12.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.x007_12.R;

public class WoDeFragment_ViewBinding implements Unbinder {
  private WoDeFragment target;

  @UiThread
  public WoDeFragment_ViewBinding(WoDeFragment target, View source) {
    this.target = target;

    target.rv_new_car = Utils.findRequiredViewAsType(source, R.id.rv_new_car, "field 'rv_new_car'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDeFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_new_car = null;
  }
}
