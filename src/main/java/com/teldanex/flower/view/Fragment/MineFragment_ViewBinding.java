/*
 * Fills and clears MineFragment's two ButterKnife view fields. The constructor looks up the
 * RecyclerView and the BGARefreshLayout by id in the source. unbind sets both fields to null and
 * drops the target, so a second unbind throws.
 */
package com.teldanex.flower.view.Fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  public MineFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view has
    // another type.
    target.rvRefreshShares = finder.findRequiredViewAsType(source, R.id.rv_refresh_shares, "field 'rvRefreshShares'", RecyclerView.class);
    target.bgaRefreshSharesLayout = finder.findRequiredViewAsType(source, R.id.bga_refresh_shares_layout, "field 'bgaRefreshSharesLayout'", BGARefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so it may be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvRefreshShares = null;
    target.bgaRefreshSharesLayout = null;

    this.target = null;
  }
}
