/*
 * Gives ButterKnife a factory for the comments adapter's row holder. bind creates a binding that
 * looks up the row's views and returns it as the Unbinder.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyShareDetailCommentsAdapter$ViewHolder_ViewBinder implements ViewBinder<MyShareDetailCommentsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyShareDetailCommentsAdapter.ViewHolder target, Object source) {
    return new MyShareDetailCommentsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
