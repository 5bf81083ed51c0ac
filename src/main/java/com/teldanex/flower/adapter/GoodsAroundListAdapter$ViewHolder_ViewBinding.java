/*
 * Looks up the thirteen views of a goods row by resource ID into the holder's fields and sets them
 * back to null on unbind. GoodsAroundListAdapter.getView reads these fields directly to toggle the
 * LinearLayout containers and fill the text and image views, so the holder must be bound before a
 * row is drawn.
 */
package com.teldanex.flower.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class GoodsAroundListAdapter$ViewHolder_ViewBinding<T extends GoodsAroundListAdapter.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the binding is already
   * unbound.
   */
  protected T target;

  public GoodsAroundListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup must find its ID in the row's layout with the given type, or binding fails with
    // the field name in the message. Adding a holder field needs a lookup here and a matching null
    // assignment in unbind.
    target.tvGoodsHotAddress = finder.findRequiredViewAsType(source, R.id.tv_goods_hot_address, "field 'tvGoodsHotAddress'", TextView.class);
    target.ivGoodsPhoto = finder.findRequiredViewAsType(source, R.id.iv_goods_photo, "field 'ivGoodsPhoto'", ImageView.class);
    target.tvGoodsHot = finder.findRequiredViewAsType(source, R.id.tv_goods_hot, "field 'tvGoodsHot'", TextView.class);
    target.tvGoodsTitle = finder.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsCount = finder.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvGoodsCostCurrent = finder.findRequiredViewAsType(source, R.id.tv_goods_cost_current, "field 'tvGoodsCostCurrent'", TextView.class);
    target.tvGoodsCostPrimary = finder.findRequiredViewAsType(source, R.id.tv_goods_cost_primary, "field 'tvGoodsCostPrimary'", TextView.class);
    target.tvGoodsShop = finder.findRequiredViewAsType(source, R.id.tv_goods_shop, "field 'tvGoodsShop'", TextView.class);
    // The containers are bound separately from their text views because getView shows or hides
    // whole containers, not just the text.
    target.llGoodsShop = finder.findRequiredViewAsType(source, R.id.ll_goods_shop, "field 'llGoodsShop'", LinearLayout.class);
    target.tvGoodsShopAddress = finder.findRequiredViewAsType(source, R.id.tv_goods_shop_address, "field 'tvGoodsShopAddress'", TextView.class);
    target.llGoodsShopAddress = finder.findRequiredViewAsType(source, R.id.ll_goods_shop_address, "field 'llGoodsShopAddress'", LinearLayout.class);
    target.tvGoodsShopLimittime = finder.findRequiredViewAsType(source, R.id.tv_goods_shop_limittime, "field 'tvGoodsShopLimittime'", TextView.class);
    target.llGoodsShopLimittime = finder.findRequiredViewAsType(source, R.id.ll_goods_shop_limittime, "field 'llGoodsShopLimittime'", LinearLayout.class);
  }

  public void unbind() {
    T target = this.target;
    // A second call throws, since the first call clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, every holder field is null, so the holder has to be bound again before getView
    // can use it.
    target.tvGoodsHotAddress = null;
    target.ivGoodsPhoto = null;
    target.tvGoodsHot = null;
    target.tvGoodsTitle = null;
    target.tvGoodsCount = null;
    target.tvGoodsCostCurrent = null;
    target.tvGoodsCostPrimary = null;
    target.tvGoodsShop = null;
    target.llGoodsShop = null;
    target.tvGoodsShopAddress = null;
    target.llGoodsShopAddress = null;
    target.tvGoodsShopLimittime = null;
    target.llGoodsShopLimittime = null;

    this.target = null;
  }
}
