package com.teldanex.flower.view.activity;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

/**
 * Fills GoodsDetailActivity's container field; the goods fragment is placed into it.
 */
public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  protected T target;

  public GoodsDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.flGoodsDetail = finder.findRequiredViewAsType(source, R.id.fl_goods_detail, "field 'flGoodsDetail'", FrameLayout.class);
  }

  /**
   * Clears the field. A second call throws because target is already null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flGoodsDetail = null;

    this.target = null;
  }
}
