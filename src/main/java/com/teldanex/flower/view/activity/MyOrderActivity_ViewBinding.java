/*
 * Fills MyOrderActivity's view fields by looking up each view id in the source through the Finder,
 * and clears them on unbind. The target is kept so that unbind knows which activity's fields to
 * null.
 */
package com.teldanex.flower.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  public MyOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of another type; the quoted field text
    // names the field in that error.
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabOrderLayout = finder.findRequiredViewAsType(source, R.id.tab_order_layout, "field 'tabOrderLayout'", TabLayout.class);
    target.rvOrder = finder.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.bgaRefreshOrderLayout = finder.findRequiredViewAsType(source, R.id.bga_refresh_order_layout, "field 'bgaRefreshOrderLayout'", BGARefreshLayout.class);
    target.llOrderEmpty = finder.findRequiredViewAsType(source, R.id.ll_order_empty, "field 'llOrderEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops every view reference, so the activity holds no views after unbinding.
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tabOrderLayout = null;
    target.rvOrder = null;
    target.bgaRefreshOrderLayout = null;
    target.llOrderEmpty = null;

    this.target = null;
  }
}
