/*
 * Creates a BindTelActivity_ViewBinding for the given activity, finder and view source.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindTelActivity_ViewBinder implements ViewBinder<BindTelActivity> {
  @Override
  public Unbinder bind(Finder finder, BindTelActivity target, Object source) {
    return new BindTelActivity_ViewBinding<>(target, finder, source);
  }
}
