/*
 * Returns a new GoodsDiscountFragment_ViewBinding for the given fragment, which binds its views
 * and can later release them.
 */
package com.teldanex.flower.view.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDiscountFragment_ViewBinder implements ViewBinder<GoodsDiscountFragment> {
  @Override
  public Unbinder bind(Finder finder, GoodsDiscountFragment target, Object source) {
    return new GoodsDiscountFragment_ViewBinding<>(target, finder, source);
  }
}
