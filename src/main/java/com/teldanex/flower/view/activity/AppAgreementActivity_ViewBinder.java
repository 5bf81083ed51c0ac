/*
 * Creates the AppAgreementActivity_ViewBinding that fills that activity's view fields from a given
 * view source.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppAgreementActivity_ViewBinder implements ViewBinder<AppAgreementActivity> {
  @Override
  public Unbinder bind(Finder finder, AppAgreementActivity target, Object source) {
    return new AppAgreementActivity_ViewBinding<>(target, finder, source);
  }
}
