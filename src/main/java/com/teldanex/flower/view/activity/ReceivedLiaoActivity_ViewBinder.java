/*
 * Butter Knife's factory for ReceivedLiaoActivity. bind creates a ReceivedLiaoActivity_ViewBinding
 * for the target and source and returns it as the Unbinder.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ReceivedLiaoActivity_ViewBinder implements ViewBinder<ReceivedLiaoActivity> {
  @Override
  public Unbinder bind(Finder finder, ReceivedLiaoActivity target, Object source) {
    return new ReceivedLiaoActivity_ViewBinding<>(target, finder, source);
  }
}
