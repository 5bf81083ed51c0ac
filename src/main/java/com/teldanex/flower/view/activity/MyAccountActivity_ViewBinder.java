/*
 * Lets ButterKnife bind a MyAccountActivity by constructing a MyAccountActivity_ViewBinding for
 * the target and source, returned as the Unbinder.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({ "UnconstrainedGenericName", "UncheckedCast" })
public final class MyAccountActivity_ViewBinder implements ViewBinder<MyAccountActivity> {
  @Override public Unbinder bind(Finder finder, MyAccountActivity target, Object source) {
    return new MyAccountActivity_ViewBinding<>(target, finder, source);
  }
}
