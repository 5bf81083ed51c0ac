/*
 * Lets ButterKnife bind a GoodsHotActivity by creating a GoodsHotActivity_ViewBinding, which
 * returns itself as the Unbinder.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({ "UnconstrainedGenericName", "UncheckedCast" })
public final class GoodsHotActivity_ViewBinder implements ViewBinder<GoodsHotActivity> {
  @Override public Unbinder bind(Finder finder, GoodsHotActivity target, Object source) {
    return new GoodsHotActivity_ViewBinding<>(target, finder, source);
  }
}
