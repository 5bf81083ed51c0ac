/*
 * Entry point ButterKnife uses for EvaluateGoodsActivity: bind returns an
 * EvaluateGoodsActivity_ViewBinding that looks up and assigns the activity's views.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateGoodsActivity_ViewBinder implements ViewBinder<EvaluateGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, EvaluateGoodsActivity target, Object source) {
    return new EvaluateGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
