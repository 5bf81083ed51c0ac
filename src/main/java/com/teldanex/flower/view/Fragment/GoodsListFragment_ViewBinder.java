/*
 * Lets ButterKnife bind a GoodsListFragment by building a GoodsListFragment_ViewBinding and
 * returning it as the Unbinder.
 */
package com.teldanex.flower.view.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsListFragment_ViewBinder implements ViewBinder<GoodsListFragment> {
  @Override
  public Unbinder bind(Finder finder, GoodsListFragment target, Object source) {
    return new GoodsListFragment_ViewBinding<>(target, finder, source);
  }
}
