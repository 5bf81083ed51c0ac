/*
 * Creates the FrameActivity_ViewBinding that fills the activity's views found under source,
 * returning it as the Unbinder.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FrameActivity_ViewBinder implements ViewBinder<FrameActivity> {
  @Override
  public Unbinder bind(Finder finder, FrameActivity target, Object source) {
    return new FrameActivity_ViewBinding<>(target, finder, source);
  }
}
