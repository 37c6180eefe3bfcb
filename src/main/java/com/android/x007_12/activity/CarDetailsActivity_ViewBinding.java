/*
 * Binds CarDetailsActivity's rv_cars_listt list and tv_title text to the views with those ids, and
 * nulls them on unbind. The one-argument constructor looks in the window's decor view, so the
 * content view must be set before binding.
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

public class CarDetailsActivity_ViewBinding implements Unbinder {
  private CarDetailsActivity target;

  @UiThread
  public CarDetailsActivity_ViewBinding(CarDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailsActivity_ViewBinding(CarDetailsActivity target, View source) {
    this.target = target;

    target.rv_cars_listt = Utils.findRequiredViewAsType(source, R.id.rv_cars_listt, "field 'rv_cars_listt'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailsActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing fields on the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_cars_listt = null;
    target.tv_title = null;
  }
}
