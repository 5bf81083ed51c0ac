/*
 * Creates the binding object that fills a MyCommentsAdapter row holder's view fields from a source
 * view through the given Finder.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCommentsAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MyCommentsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyCommentsAdapter.ViewHolder target, Object source) {
    return new MyCommentsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
