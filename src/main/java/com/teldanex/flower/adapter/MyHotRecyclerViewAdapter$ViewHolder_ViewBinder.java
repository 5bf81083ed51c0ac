/*
 * Creates the binding that fills a MyHotRecyclerViewAdapter.ViewHolder's view fields from the
 * source and returns it as the Unbinder that later clears them.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyHotRecyclerViewAdapter$ViewHolder_ViewBinder implements ViewBinder<MyHotRecyclerViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyHotRecyclerViewAdapter.ViewHolder target, Object source) {
    return new MyHotRecyclerViewAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
