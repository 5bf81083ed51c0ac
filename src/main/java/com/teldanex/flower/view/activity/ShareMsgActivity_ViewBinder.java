/*
 * Creates a ShareMsgActivity_ViewBinding for the target and source and returns it as the Unbinder
 * that releases those views.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareMsgActivity_ViewBinder implements ViewBinder<ShareMsgActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareMsgActivity target, Object source) {
    return new ShareMsgActivity_ViewBinding<>(target, finder, source);
  }
}
