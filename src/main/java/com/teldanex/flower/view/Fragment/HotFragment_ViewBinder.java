/*
 * Lets Butter Knife bind HotFragment by building a HotFragment_ViewBinding for the given source
 * view.
 */
package com.teldanex.flower.view.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotFragment_ViewBinder implements ViewBinder<HotFragment> {
  @Override
  public Unbinder bind(Finder finder, HotFragment target, Object source) {
    return new HotFragment_ViewBinding<>(target, finder, source);
  }
}
