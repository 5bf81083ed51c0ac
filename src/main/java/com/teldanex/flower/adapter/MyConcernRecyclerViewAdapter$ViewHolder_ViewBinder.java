/*
 * Hands a MyConcernRecyclerViewAdapter.ViewHolder to ButterKnife: bind creates the ViewBinding
 * that fills its views and returns it as the Unbinder.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyConcernRecyclerViewAdapter$ViewHolder_ViewBinder implements ViewBinder<MyConcernRecyclerViewAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, MyConcernRecyclerViewAdapter.ViewHolder target, Object source) {
    return new MyConcernRecyclerViewAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
