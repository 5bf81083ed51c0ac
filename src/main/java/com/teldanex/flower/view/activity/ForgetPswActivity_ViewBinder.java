/*
 * Builds a ForgetPswActivity_ViewBinding for the given activity so the Finder resolves its views
 * inside source, and returns it as the Unbinder.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPswActivity_ViewBinder implements ViewBinder<ForgetPswActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetPswActivity target, Object source) {
    return new ForgetPswActivity_ViewBinding<>(target, finder, source);
  }
}
