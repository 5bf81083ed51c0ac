/*
 * Creates the MyLikeAdapter.ViewHolder binding, which fills the holder's views at once and serves
 * as the Unbinder that clears them.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLikeAdapter$ViewHolder_ViewBinder implements ViewBinder<MyLikeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyLikeAdapter.ViewHolder target, Object source) {
    return new MyLikeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
