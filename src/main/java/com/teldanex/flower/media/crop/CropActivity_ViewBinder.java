/*
 * ButterKnife entry point for CropActivity: bind wraps the target, finder and source in a new
 * CropActivity_ViewBinding and returns it as the Unbinder.
 */
package com.teldanex.flower.media.crop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CropActivity_ViewBinder implements ViewBinder<CropActivity> {
  @Override
  public Unbinder bind(Finder finder, CropActivity target, Object source) {
    return new CropActivity_ViewBinding<>(target, finder, source);
  }
}
