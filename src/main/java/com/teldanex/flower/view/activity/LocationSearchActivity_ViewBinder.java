/*
 * Factory that ButterKnife calls to create a LocationSearchActivity_ViewBinding for the target and
 * its view source.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationSearchActivity_ViewBinder implements ViewBinder<LocationSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, LocationSearchActivity target, Object source) {
    return new LocationSearchActivity_ViewBinding<>(target, finder, source);
  }
}
