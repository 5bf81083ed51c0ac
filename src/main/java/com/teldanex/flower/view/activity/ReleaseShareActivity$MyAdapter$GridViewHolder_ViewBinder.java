/*
 * Lets ButterKnife bind a GridViewHolder: bind builds a binding that fills the holder's two image
 * fields from source and returns it as the Unbinder that later clears them.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseShareActivity$MyAdapter$GridViewHolder_ViewBinder implements ViewBinder<ReleaseShareActivity.MyAdapter.GridViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ReleaseShareActivity.MyAdapter.GridViewHolder target,
      Object source) {
    return new ReleaseShareActivity$MyAdapter$GridViewHolder_ViewBinding<>(target, finder, source);
  }
}
