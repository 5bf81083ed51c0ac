/*
 * Implements ButterKnife's ViewBinder for the goods row holder by passing the holder and its
 * source view to the matching binding class.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsAroundListAdapter$ViewHolder_ViewBinder implements ViewBinder<GoodsAroundListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GoodsAroundListAdapter.ViewHolder target, Object source) {
    return new GoodsAroundListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
