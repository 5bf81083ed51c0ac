/*
 * ButterKnife entry point for EditShareCommentsActivity. bind builds the binding object that fills
 * the activity's view fields and returns it as the Unbinder.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditShareCommentsActivity_ViewBinder implements ViewBinder<EditShareCommentsActivity> {
  @Override
  public Unbinder bind(Finder finder, EditShareCommentsActivity target, Object source) {
    return new EditShareCommentsActivity_ViewBinding<>(target, finder, source);
  }
}
