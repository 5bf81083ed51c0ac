/*
 * Creates a ShareDetailActivity_ViewBinding for the given target and source, returning it as the
 * Unbinder that later releases those views.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareDetailActivity_ViewBinder implements ViewBinder<ShareDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareDetailActivity target, Object source) {
    return new ShareDetailActivity_ViewBinding<>(target, finder, source);
  }
}
