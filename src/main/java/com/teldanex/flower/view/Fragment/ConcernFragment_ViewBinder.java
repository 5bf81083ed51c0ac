/*
 * Butter Knife entry point that creates ConcernFragment_ViewBinding from the fragment, finder and
 * source.
 */
package com.teldanex.flower.view.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConcernFragment_ViewBinder implements ViewBinder<ConcernFragment> {
  @Override
  public Unbinder bind(Finder finder, ConcernFragment target, Object source) {
    return new ConcernFragment_ViewBinding<>(target, finder, source);
  }
}
