/*
 * Implements ButterKnife's ViewBinder for the delivery address row holder by passing the holder
 * and its source view to the matching binding class.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeliveryAddressAdapter$ViewHolder_ViewBinder implements ViewBinder<DeliveryAddressAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DeliveryAddressAdapter.ViewHolder target, Object source) {
    return new DeliveryAddressAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
