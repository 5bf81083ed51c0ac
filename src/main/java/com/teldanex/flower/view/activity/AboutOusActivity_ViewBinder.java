/*
 * Creates the AboutOusActivity_ViewBinding that fills a target activity's view fields from a view
 * source.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutOusActivity_ViewBinder implements ViewBinder<AboutOusActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutOusActivity target, Object source) {
    return new AboutOusActivity_ViewBinding<>(target, finder, source);
  }
}
