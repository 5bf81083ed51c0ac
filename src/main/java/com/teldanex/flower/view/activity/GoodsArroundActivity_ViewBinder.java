/*
 * Returns a new GoodsArroundActivity_ViewBinding, which binds the activity's header views found
 * under source.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsArroundActivity_ViewBinder implements ViewBinder<GoodsArroundActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsArroundActivity target, Object source) {
    return new GoodsArroundActivity_ViewBinding<>(target, finder, source);
  }
}
