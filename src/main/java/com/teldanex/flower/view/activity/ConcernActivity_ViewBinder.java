/*
 * Creates the view binding for a ConcernActivity. The returned Unbinder is what later clears the
 * bound fields.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConcernActivity_ViewBinder implements ViewBinder<ConcernActivity> {
  @Override
  public Unbinder bind(Finder finder, ConcernActivity target, Object source) {
    return new ConcernActivity_ViewBinding<>(target, finder, source);
  }
}
