/*
 * Lets ButterKnife bind a GoodsHotFragmrnt by creating a GoodsHotFragmrnt_ViewBinding and
 * returning it as the Unbinder that clears the views later.
 */
package com.teldanex.flower.view.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsHotFragmrnt_ViewBinder implements ViewBinder<GoodsHotFragmrnt> {
  @Override
  public Unbinder bind(Finder finder, GoodsHotFragmrnt target, Object source) {
    return new GoodsHotFragmrnt_ViewBinding<>(target, finder, source);
  }
}
