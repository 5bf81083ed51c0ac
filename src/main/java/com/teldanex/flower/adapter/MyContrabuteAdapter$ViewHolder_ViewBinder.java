/*
 * ButterKnife's entry point for the adapter's view holder: bind hands the finder, holder and
 * source to a new binding that fills the header fields.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyContrabuteAdapter$ViewHolder_ViewBinder implements ViewBinder<MyContrabuteAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyContrabuteAdapter.ViewHolder target, Object source) {
    return new MyContrabuteAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
