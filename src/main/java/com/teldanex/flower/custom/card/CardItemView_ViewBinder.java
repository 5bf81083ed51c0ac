/*
 * Supplies ButterKnife with a binder for CardItemView that looks up its views in source by
 * building a CardItemView_ViewBinding.
 */
package com.teldanex.flower.custom.card;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardItemView_ViewBinder implements ViewBinder<CardItemView> {
  @Override public Unbinder bind(Finder finder, final CardItemView target, Object source) {
    return new CardItemView_ViewBinding<>(target, finder, source);
  }
}
