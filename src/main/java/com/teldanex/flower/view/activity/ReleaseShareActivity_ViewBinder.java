/*
 * Hands ButterKnife the binding for ReleaseShareActivity, whose unbind later clears the ten view
 * fields that it fills from source.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseShareActivity_ViewBinder implements ViewBinder<ReleaseShareActivity> {
  @Override
  public Unbinder bind(Finder finder, ReleaseShareActivity target, Object source) {
    return new ReleaseShareActivity_ViewBinding<>(target, finder, source);
  }
}
