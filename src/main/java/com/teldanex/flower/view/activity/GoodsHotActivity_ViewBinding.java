/*
 * Fills and clears GoodsHotActivity's @BindView fields. The constructor looks up each id in the
 * given source through the Finder, checks the view's class and stores the view on the target.
 * unbind later sets those same fields to null and drops the target. The activity passes its
 * inflated header view as the source, so every id listed here must be present in that header
 * layout.
 */
package com.teldanex.flower.view.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.HorizontalListView;

public class GoodsHotActivity_ViewBinding<T extends GoodsHotActivity> implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  public GoodsHotActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
    // from the source or the view is not of the given class. No field is optional.
    target.vpGoodDetaiImg = finder.findRequiredViewAsType(source, R.id.vp_good_detai_img, "field 'vpGoodDetaiImg'", ViewPager.class);
    target.tvGoodsHotPic = finder.findRequiredViewAsType(source, R.id.tv_goods_hot_pic, "field 'tvGoodsHotPic'", TextView.class);
    target.tvGoodDetailHotTitle = finder.findRequiredViewAsType(source, R.id.tv_good_detail_hot_title, "field 'tvGoodDetailHotTitle'", TextView.class);
    target.tvGoodDetailHotPrice = finder.findRequiredViewAsType(source, R.id.tv_good_detail_hot_price, "field 'tvGoodDetailHotPrice'", TextView.class);
    target.tvGoodDetailPrice = finder.findRequiredViewAsType(source, R.id.tv_good_detail_price, "field 'tvGoodDetailPrice'", TextView.class);
    target.tvGoodDetailDiscount = finder.findRequiredViewAsType(source, R.id.tv_good_detail_discount, "field 'tvGoodDetailDiscount'", TextView.class);
    target.tvGoodDetailHotSales = finder.findRequiredViewAsType(source, R.id.tv_good_detail_hot_sales, "field 'tvGoodDetailHotSales'", TextView.class);
    target.tvGoodDetailHotLeft = finder.findRequiredViewAsType(source, R.id.tv_good_detail_hot_left, "field 'tvGoodDetailHotLeft'", TextView.class);
    target.llOffset = finder.findRequiredViewAsType(source, R.id.ll_offset, "field 'llOffset'", LinearLayout.class);
    target.tvGoodDetailHotIntroduction = finder.findRequiredViewAsType(source, R.id.tv_good_detail_hot_introduction, "field 'tvGoodDetailHotIntroduction'", TextView.class);
    target.tvGoodDetailHotMore = finder.findRequiredViewAsType(source, R.id.tv_good_detail_hot_more, "field 'tvGoodDetailHotMore'", TextView.class);
    target.rvGoodsDetailRelative = finder.findRequiredViewAsType(source, R.id.rv_goods_detail_relative, "field 'rvGoodsDetailRelative'", HorizontalListView.class);
    target.tvGoodsCommentsNum = finder.findRequiredViewAsType(source, R.id.tv_goods_comments_num, "field 'tvGoodsCommentsNum'", TextView.class);
    target.rlComments = finder.findRequiredViewAsType(source, R.id.rl_comments, "field 'rlComments'", RelativeLayout.class);
    target.tvHotCommentNone = finder.findRequiredViewAsType(source, R.id.tv_hot_comment_none, "field 'tvHotCommentNone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpGoodDetaiImg = null;
    target.tvGoodsHotPic = null;
    target.tvGoodDetailHotTitle = null;
    target.tvGoodDetailHotPrice = null;
    target.tvGoodDetailPrice = null;
    target.tvGoodDetailDiscount = null;
    target.tvGoodDetailHotSales = null;
    target.tvGoodDetailHotLeft = null;
    target.llOffset = null;
    target.tvGoodDetailHotIntroduction = null;
    target.tvGoodDetailHotMore = null;
    target.rvGoodsDetailRelative = null;
    target.tvGoodsCommentsNum = null;
    target.rlComments = null;
    target.tvHotCommentNone = null;

    // Clearing the reference makes unbind work only once and stops the binding from keeping the
    // activity alive.
    this.target = null;
  }
}
