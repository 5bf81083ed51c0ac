/*
 * Binds a DeliveryAddressManagerActivity by constructing its view binding. The caller can keep
 * that binding as the Unbinder that releases the views.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeliveryAddressManagerActivity_ViewBinder implements ViewBinder<DeliveryAddressManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, DeliveryAddressManagerActivity target, Object source) {
    return new DeliveryAddressManagerActivity_ViewBinding<>(target, finder, source);
  }
}
