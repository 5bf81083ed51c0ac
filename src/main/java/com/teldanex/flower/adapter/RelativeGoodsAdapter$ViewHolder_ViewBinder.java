/*
 * Supplies ButterKnife with the binder for RelativeGoodsAdapter.ViewHolder: each bind call returns
 * a new ViewBinding that fills the holder's view fields from source.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelativeGoodsAdapter$ViewHolder_ViewBinder
  implements ViewBinder<RelativeGoodsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RelativeGoodsAdapter.ViewHolder target, Object source) {
    return new RelativeGoodsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
