/*
 * Creates the ButterKnife binding for GoodsDicsountActivity by passing the target, finder and
 * source view to GoodsDicsountActivity_ViewBinding.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDicsountActivity_ViewBinder implements ViewBinder<GoodsDicsountActivity> {
  @Override public Unbinder bind(Finder finder, GoodsDicsountActivity target, Object source) {
    return new GoodsDicsountActivity_ViewBinding<>(target, finder, source);
  }
}
