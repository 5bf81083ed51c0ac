/*
 * Gives ButterKnife a binder for the share-item holder; bind passes target, finder and source to a
 * new binding that fills its view fields.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyShareDetailShareAdapter$ViewHolder_ViewBinder implements ViewBinder<MyShareDetailShareAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyShareDetailShareAdapter.ViewHolder target, Object source) {
    return new MyShareDetailShareAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
