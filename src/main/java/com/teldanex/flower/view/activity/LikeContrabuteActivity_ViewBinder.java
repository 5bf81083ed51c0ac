/*
 * Hands ButterKnife a LikeContrabuteActivity_ViewBinding that fills the target activity's view
 * fields from the given source.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LikeContrabuteActivity_ViewBinder implements ViewBinder<LikeContrabuteActivity> {
  @Override
  public Unbinder bind(Finder finder, LikeContrabuteActivity target, Object source) {
    return new LikeContrabuteActivity_ViewBinding<>(target, finder, source);
  }
}
