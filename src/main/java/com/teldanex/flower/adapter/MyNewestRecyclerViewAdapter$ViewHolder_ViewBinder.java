/*
 * Produces the ButterKnife binding for a newest-share ViewHolder: bind passes the finder, holder
 * and source view to the matching ViewBinding constructor and returns it as the Unbinder.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyNewestRecyclerViewAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MyNewestRecyclerViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyNewestRecyclerViewAdapter.ViewHolder target, Object source) {
    return new MyNewestRecyclerViewAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
