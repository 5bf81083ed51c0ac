/*
 * Performs the view lookups for PayGoodsActivity. The constructor resolves each of the activity's
 * eighteen bound views from the source and writes it into the matching field, and unbind later
 * nulls those same fields. The instance keeps the target between the two calls, and that reference
 * also records whether unbinding has already happened.
 */
package com.teldanex.flower.view.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.ListViewForScrollView;

public class PayGoodsActivity_ViewBinding<T extends PayGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses findRequiredViewAsType, which in ButterKnife throws an exception naming the
   * quoted field if the id is absent from the layout or the view is not of the given class. A
   * layout change therefore fails here instead of showing up later as a null field.
   */
  public PayGoodsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.cbPayGoodsAtHome = finder.findRequiredViewAsType(source, R.id.cb_pay_goods_at_home, "field 'cbPayGoodsAtHome'", CheckBox.class);
    target.tvPayGoodsAdd = finder.findRequiredViewAsType(source, R.id.tv_pay_goods_add, "field 'tvPayGoodsAdd'", TextView.class);
    target.lvPayGoodsOrderAddress = finder.findRequiredViewAsType(source, R.id.lv_pay_goods_Order_address, "field 'lvPayGoodsOrderAddress'", ListViewForScrollView.class);
    target.ivOrderGoodsPhoto = finder.findRequiredViewAsType(source, R.id.iv_order_goods_photo, "field 'ivOrderGoodsPhoto'", ImageView.class);
    target.tvOrderTitle = finder.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderCount = finder.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderCostCurrent = finder.findRequiredViewAsType(source, R.id.tv_order_cost_current, "field 'tvOrderCostCurrent'", TextView.class);
    target.tvOrderCostPrimary = finder.findRequiredViewAsType(source, R.id.tv_order_cost_primary, "field 'tvOrderCostPrimary'", TextView.class);
    target.rlOrderPayment = finder.findRequiredViewAsType(source, R.id.rl_order_payment, "field 'rlOrderPayment'", RelativeLayout.class);
    target.tvOrderTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'", TextView.class);
    target.rlOrderFree = finder.findRequiredViewAsType(source, R.id.rl_order_free, "field 'rlOrderFree'", RelativeLayout.class);
    target.tvPayGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_pay_goods_price, "field 'tvPayGoodsPrice'", TextView.class);
    target.btnPayGoodsConfirm = finder.findRequiredViewAsType(source, R.id.btn_pay_goods_confirm, "field 'btnPayGoodsConfirm'", Button.class);
  }

  /**
   * Clearing every field drops the activity's references to its views. The target is nulled last,
   * so a second call hits the IllegalStateException check instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.cbPayGoodsAtHome = null;
    target.tvPayGoodsAdd = null;
    target.lvPayGoodsOrderAddress = null;
    target.ivOrderGoodsPhoto = null;
    target.tvOrderTitle = null;
    target.tvOrderCount = null;
    target.tvOrderCostCurrent = null;
    target.tvOrderCostPrimary = null;
    target.rlOrderPayment = null;
    target.tvOrderTotalPrice = null;
    target.rlOrderFree = null;
    target.tvPayGoodsPrice = null;
    target.btnPayGoodsConfirm = null;

    this.target = null;
  }
}
