/*
 * Binder for MyMainRecyclerViewAdapter.ViewHolder. bind creates a ViewBinding, whose constructor
 * looks up the holder's views at once, and returns it as the Unbinder.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMainRecyclerViewAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MyMainRecyclerViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyMainRecyclerViewAdapter.ViewHolder target, Object source) {
    return new MyMainRecyclerViewAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
