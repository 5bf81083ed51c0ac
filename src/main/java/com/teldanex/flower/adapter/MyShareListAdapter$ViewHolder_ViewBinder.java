/*
 * Butter Knife entry point for `MyShareListAdapter.ViewHolder`. `bind` passes the finder, holder
 * and source to a new `ViewHolder_ViewBinding`, which performs the view lookups and is returned as
 * the `Unbinder`.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyShareListAdapter$ViewHolder_ViewBinder implements ViewBinder<MyShareListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyShareListAdapter.ViewHolder target, Object source) {
    return new MyShareListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
