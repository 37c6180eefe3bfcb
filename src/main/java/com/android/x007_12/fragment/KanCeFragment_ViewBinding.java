/*
 * Binds the fragment's rv_new_car field to the RecyclerView with that id in the given view, and
 * nulls the field on unbind.
 */
package com.android.x007_12.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.x007_12.R;

public class KanCeFragment_ViewBinding implements Unbinder {
  private KanCeFragment target;

  @UiThread
  public KanCeFragment_ViewBinding(KanCeFragment target, View source) {
    this.target = target;

    // Throws if the view lacks that id or it is not a RecyclerView.
    target.rv_new_car = Utils.findRequiredViewAsType(source, R.id.rv_new_car, "field 'rv_new_car'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KanCeFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_new_car = null;
  }
}
