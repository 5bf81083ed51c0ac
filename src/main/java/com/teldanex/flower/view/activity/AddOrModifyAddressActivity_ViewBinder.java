/*
 * Creates the AddOrModifyAddressActivity_ViewBinding that fills that activity's view fields from a
 * given view source.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddOrModifyAddressActivity_ViewBinder implements ViewBinder<AddOrModifyAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, AddOrModifyAddressActivity target, Object source) {
    return new AddOrModifyAddressActivity_ViewBinding<>(target, finder, source);
  }
}
