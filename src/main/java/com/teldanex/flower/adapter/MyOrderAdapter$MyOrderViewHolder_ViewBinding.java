/*
 * Connects the ten view fields of an order row holder to views found by id in source, and releases
 * them again. The constructor performs every lookup at once. unbind nulls each field and the
 * target reference, so it can succeed only once.
 */
package com.teldanex.flower.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class MyOrderAdapter$MyOrderViewHolder_ViewBinding<T extends MyOrderAdapter.MyOrderViewHolder> implements Unbinder {
  protected T target;

  public MyOrderAdapter$MyOrderViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with the quoted field name when an id is absent or the view has
    // another class, so the row layout must contain all ten ids with these types.
    target.tvOrderNumber = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderStatus = finder.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderGoodsPhoto = finder.findRequiredViewAsType(source, R.id.iv_order_goods_photo, "field 'ivOrderGoodsPhoto'", ImageView.class);
    target.tvOrderTitle = finder.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderCount = finder.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderCostCurrent = finder.findRequiredViewAsType(source, R.id.tv_order_cost_current, "field 'tvOrderCostCurrent'", TextView.class);
    target.tvOrderCostPrimary = finder.findRequiredViewAsType(source, R.id.tv_order_cost_primary, "field 'tvOrderCostPrimary'", TextView.class);
    target.rlOrderPayment = finder.findRequiredViewAsType(source, R.id.rl_order_payment, "field 'rlOrderPayment'", RelativeLayout.class);
    target.btnOrderFunction = finder.findRequiredViewAsType(source, R.id.btn_order_function, "field 'btnOrderFunction'", Button.class);
    target.rlOrderFree = finder.findRequiredViewAsType(source, R.id.rl_order_free, "field 'rlOrderFree'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderNumber = null;
    target.tvOrderStatus = null;
    target.ivOrderGoodsPhoto = null;
    target.tvOrderTitle = null;
    target.tvOrderCount = null;
    target.tvOrderCostCurrent = null;
    target.tvOrderCostPrimary = null;
    target.rlOrderPayment = null;
    target.btnOrderFunction = null;
    target.rlOrderFree = null;

    // Without this reset the guard above could not detect a repeated unbind.
    this.target = null;
  }
}
