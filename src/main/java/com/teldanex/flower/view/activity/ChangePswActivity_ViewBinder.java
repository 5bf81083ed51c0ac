/*
 * Creates a ChangePswActivity_ViewBinding for the given activity, finder and view source.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePswActivity_ViewBinder implements ViewBinder<ChangePswActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePswActivity target, Object source) {
    return new ChangePswActivity_ViewBinding<>(target, finder, source);
  }
}
