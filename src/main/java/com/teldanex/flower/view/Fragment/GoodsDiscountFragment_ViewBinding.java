/*
 * Connects a GoodsDiscountFragment to the views of its inflated layout, and later disconnects it.
 * The constructor looks up 20 views by resource id in the given source through ButterKnife's
 * Finder and stores each one in the matching field of the fragment. unbind() sets those same
 * fields back to null and then forgets the fragment. unbind() may be called only once after
 * construction, because a second call finds no target and throws.
 */
package com.teldanex.flower.view.Fragment;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.HorizontalListView;

/**
 * The type parameter lets a subclass of GoodsDiscountFragment be bound by the same lookups, since
 * every assignment goes through fields that T inherits.
 */
public class GoodsDiscountFragment_ViewBinding<T extends GoodsDiscountFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind() and is null afterwards; that null state is what
   * unbind() checks. It is protected so that subclasses of this binding can reach it.
   */
  protected T target;

  /**
   * Every lookup requires its view. If the id is absent from source, or the view is not of the
   * given class, ButterKnife throws, and the quoted field description names the field in that
   * error. Because the lookups run in order, a failure leaves the fields before it already
   * assigned.
   */
  public GoodsDiscountFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vpGoodDetaiImg = finder.findRequiredViewAsType(source, R.id.vp_good_detai_img, "field 'vpGoodDetaiImg'", ViewPager.class);
    target.tvGoodsDiscountPic = finder.findRequiredViewAsType(source, R.id.tv_goods_discount_pic, "field 'tvGoodsDiscountPic'", TextView.class);
    target.tvGoodDetailDiscountTitle = finder.findRequiredViewAsType(source, R.id.tv_good_detail_discount_title, "field 'tvGoodDetailDiscountTitle'", TextView.class);
    target.tvGoodDetailDiscountPrice = finder.findRequiredViewAsType(source, R.id.tv_good_detail_discount_price, "field 'tvGoodDetailDiscountPrice'", TextView.class);
    target.tvGoodDetailPrice = finder.findRequiredViewAsType(source, R.id.tv_good_detail_price, "field 'tvGoodDetailPrice'", TextView.class);
    target.tvGoodDetailDiscount = finder.findRequiredViewAsType(source, R.id.tv_good_detail_discount, "field 'tvGoodDetailDiscount'", TextView.class);
    target.tvGoodDetailDiscountSales = finder.findRequiredViewAsType(source, R.id.tv_good_detail_discount_sales, "field 'tvGoodDetailDiscountSales'", TextView.class);
    target.tvGoodDetailDiscountLeft = finder.findRequiredViewAsType(source, R.id.tv_good_detail_discount_left, "field 'tvGoodDetailDiscountLeft'", TextView.class);
    target.tvGoodDetailShop = finder.findRequiredViewAsType(source, R.id.tv_good_detail_shop, "field 'tvGoodDetailShop'", TextView.class);
    target.tvGoodDetailShopAddress = finder.findRequiredViewAsType(source, R.id.tv_good_detail_shop_address, "field 'tvGoodDetailShopAddress'", TextView.class);
    target.tvGoodDetailValidPeriod = finder.findRequiredViewAsType(source, R.id.tv_good_detail_valid_period, "field 'tvGoodDetailValidPeriod'", TextView.class);
    target.tvGoodDetailDiscountIntroduction = finder.findRequiredViewAsType(source, R.id.tv_good_detail_discount_introduction, "field 'tvGoodDetailDiscountIntroduction'", TextView.class);
    target.tvGoodDetailDiscountMore = finder.findRequiredViewAsType(source, R.id.tv_good_detail_discount_more, "field 'tvGoodDetailDiscountMore'", TextView.class);
    // The related-goods row is bound as the app's own HorizontalListView, so the layout must use
    // that class for this id.
    target.rvGoodsDetailRelative = finder.findRequiredViewAsType(source, R.id.rv_goods_detail_relative, "field 'rvGoodsDetailRelative'", HorizontalListView.class);
    target.tvGoodsCommentsNum = finder.findRequiredViewAsType(source, R.id.tv_goods_comments_num, "field 'tvGoodsCommentsNum'", TextView.class);
    target.rlComments = finder.findRequiredViewAsType(source, R.id.rl_comments, "field 'rlComments'", RelativeLayout.class);
    target.llOffset = finder.findRequiredViewAsType(source, R.id.ll_offset, "field 'llOffset'", LinearLayout.class);
    target.svHeadGoodsDiscount = finder.findRequiredViewAsType(source, R.id.sv_head_goods_discount, "field 'svHeadGoodsDiscount'", LinearLayout.class);
    target.tvDiscountCommentNone = finder.findRequiredViewAsType(source, R.id.tv_discount_comment_none, "field 'tvDiscountCommentNone'", TextView.class);
    target.flVp = finder.findRequiredViewAsType(source, R.id.fl_vp, "field 'flVp'", FrameLayout.class);
  }

  /**
   * Clears the 20 view fields in the same order they were bound, so the fragment no longer
   * references this layout's views.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpGoodDetaiImg = null;
    target.tvGoodsDiscountPic = null;
    target.tvGoodDetailDiscountTitle = null;
    target.tvGoodDetailDiscountPrice = null;
    target.tvGoodDetailPrice = null;
    target.tvGoodDetailDiscount = null;
    target.tvGoodDetailDiscountSales = null;
    target.tvGoodDetailDiscountLeft = null;
    target.tvGoodDetailShop = null;
    target.tvGoodDetailShopAddress = null;
    target.tvGoodDetailValidPeriod = null;
    target.tvGoodDetailDiscountIntroduction = null;
    target.tvGoodDetailDiscountMore = null;
    target.rvGoodsDetailRelative = null;
    target.tvGoodsCommentsNum = null;
    target.rlComments = null;
    target.llOffset = null;
    target.svHeadGoodsDiscount = null;
    target.tvDiscountCommentNone = null;
    target.flVp = null;

    // Dropping the target last makes any later unbind() call fail the null check above, instead of
    // clearing the fields twice.
    this.target = null;
  }
}
