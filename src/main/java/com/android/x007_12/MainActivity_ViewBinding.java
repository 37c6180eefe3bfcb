/*
 * Binds MainActivity's tabView field to the TabView with id tabView and clears it on unbind. Each
 * binding allows only one unbind, because the first call sets target to null and a second call
 * throws.
 */
package com.android.x007_12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ycl.tabview.library.TabView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws an exception naming field 'tabView' if the layout lacks that id or holds a view of
    // another class there.
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", TabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabView = null;
  }
}
