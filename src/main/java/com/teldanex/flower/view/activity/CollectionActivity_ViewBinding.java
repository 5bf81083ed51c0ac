/*
 * Assigns CollectionActivity's seven annotated view fields from the layout and clears them again
 * in unbind, holding the activity between the two calls.
 */
package com.teldanex.flower.view.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds the view by id and casts it to the field's type; findRequiredViewAsType
   * fails with the quoted field name if the view is missing.
   */
  public CollectionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listCollect = finder.findRequiredViewAsType(source, R.id.list_collect, "field 'listCollect'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.llNoCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_current, "field 'llNoCurrent'", LinearLayout.class);
    target.llBackground = finder.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run only once, because the reference to the activity is cleared at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.listCollect = null;
    target.mRefreshLayout = null;
    target.llNoCurrent = null;
    target.llBackground = null;

    // The views are nulled first, so the activity no longer holds them, and then the binding drops
    // the activity itself.
    this.target = null;
  }
}
