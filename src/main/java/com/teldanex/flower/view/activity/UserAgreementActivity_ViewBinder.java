/*
 * ButterKnife entry point for UserAgreementActivity: bind builds a
 * UserAgreementActivity_ViewBinding over the target and source, returned for later unbinding.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserAgreementActivity_ViewBinder implements ViewBinder<UserAgreementActivity> {
  @Override
  public Unbinder bind(Finder finder, UserAgreementActivity target, Object source) {
    return new UserAgreementActivity_ViewBinding<>(target, finder, source);
  }
}
