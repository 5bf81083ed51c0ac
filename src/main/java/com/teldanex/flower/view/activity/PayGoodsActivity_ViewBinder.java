/*
 * ButterKnife entry point for PayGoodsActivity: bind creates a PayGoodsActivity_ViewBinding, which
 * performs the lookups and is returned as the Unbinder.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayGoodsActivity_ViewBinder implements ViewBinder<PayGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, PayGoodsActivity target, Object source) {
    return new PayGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
