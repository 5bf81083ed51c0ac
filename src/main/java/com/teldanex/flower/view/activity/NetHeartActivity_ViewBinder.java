/*
 * Creates a NetHeartActivity_ViewBinding for the given activity, which looks up its views; the
 * returned Unbinder clears them again.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NetHeartActivity_ViewBinder implements ViewBinder<NetHeartActivity> {
  @Override public Unbinder bind(Finder finder, NetHeartActivity target, Object source) {
    return new NetHeartActivity_ViewBinding<>(target, finder, source);
  }
}
