/*
 * Implements ButterKnife's ViewBinder for the checkable address row holder by passing the holder
 * and its source view to the matching binding class.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeliveryAddressCheckAdapter$ViewHolder_ViewBinder implements ViewBinder<DeliveryAddressCheckAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DeliveryAddressCheckAdapter.ViewHolder target, Object source) {
    return new DeliveryAddressCheckAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
