/*
 * Assigns each @BindView field of GoodsDicsountActivity, looking up its id in the source view
 * given to ButterKnife.bind, and clears the same fields again on unbind. The constructor does all
 * the lookups, so binding happens as soon as the instance is created. unbind sets the fields to
 * null and then drops the target. After that, any further call throws, which enforces a single
 * unbind per binding.
 */
package com.teldanex.flower.view.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.finalteam.galleryfinal.widget.HorizontalListView;

import com.teldanex.flower.R;

public class GoodsDicsountActivity_ViewBinding<T extends GoodsDicsountActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to detect a repeated call.
   */
  protected T target;

  /**
   * In this activity the source is headView, so each id below is looked up among the header
   * layout's views and not in the activity layout.
   */
  public GoodsDicsountActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view is not of the expected class. A missing or renamed id in the layout therefore breaks
    // onCreate.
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
    // Bound as the gallery library's HorizontalListView, so the layout view under this id must be
    // of that class.
    target.rvGoodsDetailRelative = finder.findRequiredViewAsType(source, R.id.rv_goods_detail_relative, "field 'rvGoodsDetailRelative'", HorizontalListView.class);
    target.tvGoodsCommentsNum = finder.findRequiredViewAsType(source, R.id.tv_goods_comments_num, "field 'tvGoodsCommentsNum'", TextView.class);
    target.rlComments = finder.findRequiredViewAsType(source, R.id.rl_comments, "field 'rlComments'", RelativeLayout.class);
    target.llOffset = finder.findRequiredViewAsType(source, R.id.ll_offset, "field 'llOffset'", LinearLayout.class);
    target.svHeadGoodsDiscount = finder.findRequiredViewAsType(source, R.id.sv_head_goods_discount, "field 'svHeadGoodsDiscount'", LinearLayout.class);
    target.tvDiscountCommentNone = finder.findRequiredViewAsType(source, R.id.tv_discount_comment_none, "field 'tvDiscountCommentNone'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind hits this check, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each bound field is nulled so the activity no longer holds its header views after unbinding.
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

    // Cleared last, after the fields, so the next unbind call fails the null check above.
    this.target = null;
  }
}
