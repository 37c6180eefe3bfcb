/*
 * Binds SomeOneCarDetailsActivity's rv_car_details list and tv_title text to the views with those
 * ids. Unbind nulls both again, so these fields stop referring to the activity's views.
 */
package com.android.x007_12.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.x007_12.R;

public class SomeOneCarDetailsActivity_ViewBinding implements Unbinder {
  private SomeOneCarDetailsActivity target;

  @UiThread
  public SomeOneCarDetailsActivity_ViewBinding(SomeOneCarDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SomeOneCarDetailsActivity_ViewBinding(SomeOneCarDetailsActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if rv_car_details is absent from the layout.
    target.rv_car_details = Utils.findRequiredViewAsType(source, R.id.rv_car_details, "field 'rv_car_details'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SomeOneCarDetailsActivity target = this.target;
    // Guards against a second unbind: target is null after the first one, so this throws rather
    // than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_car_details = null;
    target.tv_title = null;
  }
}
