/*
 * ButterKnife entry point for SystemMsgActivity: bind wraps the target and source in a
 * SystemMsgActivity_ViewBinding and returns it as the Unbinder.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemMsgActivity_ViewBinder implements ViewBinder<SystemMsgActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemMsgActivity target, Object source) {
    return new SystemMsgActivity_ViewBinding<>(target, finder, source);
  }
}
