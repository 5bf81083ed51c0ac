/*
 * Creates an ImageBrowserActivity_ViewBinding for the given activity and source, and returns it as
 * the Unbinder that later clears those views.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageBrowserActivity_ViewBinder implements ViewBinder<ImageBrowserActivity> {
  @Override
  public Unbinder bind(Finder finder, ImageBrowserActivity target, Object source) {
    return new ImageBrowserActivity_ViewBinding<>(target, finder, source);
  }
}
