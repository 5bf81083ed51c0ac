/*
 * ButterKnife entry point for EncounterImageGalleryActivity. bind builds the binding that fills
 * the activity's view fields and returns it as the Unbinder.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EncounterImageGalleryActivity_ViewBinder implements ViewBinder<EncounterImageGalleryActivity> {
  @Override
  public Unbinder bind(Finder finder, EncounterImageGalleryActivity target, Object source) {
    return new EncounterImageGalleryActivity_ViewBinding<>(target, finder, source);
  }
}
