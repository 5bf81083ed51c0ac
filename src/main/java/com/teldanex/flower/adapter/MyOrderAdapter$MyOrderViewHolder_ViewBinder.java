/*
 * Produces the ButterKnife binding for an order row holder: bind passes the finder, holder and
 * source view to the matching ViewBinding and returns it as the Unbinder.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderAdapter$MyOrderViewHolder_ViewBinder
    implements ViewBinder<MyOrderAdapter.MyOrderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyOrderAdapter.MyOrderViewHolder target, Object source) {
    return new MyOrderAdapter$MyOrderViewHolder_ViewBinding<>(target, finder, source);
  }
}
