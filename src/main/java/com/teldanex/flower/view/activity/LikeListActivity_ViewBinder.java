/*
 * Gives ButterKnife a LikeListActivity_ViewBinding that fills the view fields of the target
 * LikeListActivity.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LikeListActivity_ViewBinder implements ViewBinder<LikeListActivity> {
  @Override
  public Unbinder bind(Finder finder, LikeListActivity target, Object source) {
    return new LikeListActivity_ViewBinding<>(target, finder, source);
  }
}
