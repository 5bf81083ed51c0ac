/*
 * Connects NewestFragment to ButterKnife by returning a NewestFragment_ViewBinding built for the
 * given target and source.
 */
package com.teldanex.flower.view.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewestFragment_ViewBinder implements ViewBinder<NewestFragment> {
  @Override public Unbinder bind(Finder finder, NewestFragment target, Object source) {
    return new NewestFragment_ViewBinding<>(target, finder, source);
  }
}
