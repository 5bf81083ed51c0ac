/*
 * Connects NavFragment to ButterKnife by returning a NavFragment_ViewBinding built for the given
 * target and source.
 */
package com.teldanex.flower.view.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NavFragment_ViewBinder implements ViewBinder<NavFragment> {
  @Override public Unbinder bind(Finder finder, NavFragment target, Object source) {
    return new NavFragment_ViewBinding<>(target, finder, source);
  }
}
