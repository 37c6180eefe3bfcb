/*
 * Binds AllCarActivity's brand list and letter index fields to the views with ids recycler_view
 * and index_bar, and nulls both on unbind. The one-argument constructor searches the window's
 * decor view, so the activity's content view must already be set when it runs.
 */
package com.android.x007_12.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.x007_12.R;
import com.android.x007_12.allcarlist.ClassifiedRecyclerView;
import com.android.x007_12.allcarlist.IndexBar;

public class AllCarActivity_ViewBinding implements Unbinder {
  private AllCarActivity target;

  @UiThread
  public AllCarActivity_ViewBinding(AllCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCarActivity_ViewBinding(AllCarActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming its field if the id is missing or the view there is
    // of another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ClassifiedRecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIndexBar = null;
  }
}
