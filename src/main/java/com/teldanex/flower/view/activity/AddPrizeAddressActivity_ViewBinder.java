/*
 * Creates the AddPrizeAddressActivity_ViewBinding that fills that activity's view fields from a
 * given view source.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddPrizeAddressActivity_ViewBinder implements ViewBinder<AddPrizeAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, AddPrizeAddressActivity target, Object source) {
    return new AddPrizeAddressActivity_ViewBinding<>(target, finder, source);
  }
}
