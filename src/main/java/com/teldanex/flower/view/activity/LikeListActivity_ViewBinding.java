/*
 * Assigns each @BindView field of a LikeListActivity from the view with its id in the source, and
 * nulls them all on unbind. The lookups happen in the constructor, so a missing or mistyped view
 * fails at bind time.
 */
package com.teldanex.flower.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;

public class LikeListActivity_ViewBinding<T extends LikeListActivity> implements Unbinder {
  protected T target;

  public LikeListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field in the error thrown when the view is missing or has a
    // different type.
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listLike = finder.findRequiredViewAsType(source, R.id.list_like, "field 'listLike'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.llNoCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_current, "field 'llNoCurrent'", LinearLayout.class);
    target.ll_background = finder.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.listLike = null;
    target.mRefreshLayout = null;
    target.tvBack = null;
    target.llNoCurrent = null;
    target.ll_background = null;

    this.target = null;
  }
}
