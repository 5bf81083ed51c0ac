/*
 * ButterKnife calls this factory for BannerToNetActivity; it only creates a
 * BannerToNetActivity_ViewBinding for the target and view source.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerToNetActivity_ViewBinder implements ViewBinder<BannerToNetActivity> {
  @Override
  public Unbinder bind(Finder finder, BannerToNetActivity target, Object source) {
    return new BannerToNetActivity_ViewBinding<>(target, finder, source);
  }
}
