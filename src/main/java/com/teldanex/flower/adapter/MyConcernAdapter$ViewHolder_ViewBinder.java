/*
 * Lets ButterKnife bind a MyConcernAdapter.ViewHolder by creating the matching ViewBinding, which
 * fills the holder's view fields from source and serves as the Unbinder.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyConcernAdapter$ViewHolder_ViewBinder implements ViewBinder<MyConcernAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyConcernAdapter.ViewHolder target, Object source) {
    return new MyConcernAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
