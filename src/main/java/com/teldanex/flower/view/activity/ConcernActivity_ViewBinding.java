/*
 * Assigns the eight views of the follow and follower list screen to the activity's fields by
 * resource id, and clears them again on unbind. Construction must come first. Unbind works once
 * and then throws, because the target is gone.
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

public class ConcernActivity_ViewBinding<T extends ConcernActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails through the finder when the id is missing or the view's class differs; for
   * example, refreshLayout must be a BGARefreshLayout. The quoted field name appears in that
   * error.
   */
  public ConcernActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listConcern = finder.findRequiredViewAsType(source, R.id.list_concern, "field 'listConcern'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.llNoCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_current, "field 'llNoCurrent'", LinearLayout.class);
    target.llBackground = finder.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.listConcern = null;
    target.mRefreshLayout = null;
    target.llNoCurrent = null;
    target.llBackground = null;
    target.tvNoData = null;

    // Releasing the target lets the activity drop its references to the views and no longer be
    // reachable from this object.
    this.target = null;
  }
}
