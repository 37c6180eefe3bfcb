/*
 * Binds NewsDetailsActivity's content list, content container and title text to the views with ids
 * rv_news_content, ll_news_content and tv_title, and nulls all three on unbind. Lookups run in the
 * order written, so the first missing or mistyped view throws and leaves the remaining fields
 * unset.
 */
package com.android.x007_12.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.x007_12.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    // Kept so that unbind can reach the same activity later. Unbind treats a null value here as
    // bindings already cleared.
    this.target = target;

    target.rv_news_content = Utils.findRequiredViewAsType(source, R.id.rv_news_content, "field 'rv_news_content'", RecyclerView.class);
    target.ll_news_content = Utils.findRequiredViewAsType(source, R.id.ll_news_content, "field 'll_news_content'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_news_content = null;
    target.ll_news_content = null;
    target.tv_title = null;
  }
}
