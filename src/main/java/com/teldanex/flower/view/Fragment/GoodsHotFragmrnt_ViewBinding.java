/*
 * Connects a GoodsHotFragmrnt to the views of its inflated layout, and disconnects it again. The
 * constructor looks up 24 views by id in the source object through ButterKnife's Finder and writes
 * each one into the fragment's matching field. unbind() nulls the same 24 fields and then drops
 * the fragment reference. Several ids, among them vp_good_detai_img, rl_comments, ll_offset and
 * fl_vp, are the same ones GoodsDiscountFragment_ViewBinding looks up, so both fragments' layouts
 * must define them.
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
 * Generic over subclasses of GoodsHotFragmrnt, so that they can be bound by the same lookups
 * against their inherited fields.
 */
public class GoodsHotFragmrnt_ViewBinding<T extends GoodsHotFragmrnt> implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null state is what marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Every lookup is required. A missing id, or a view of another class, makes ButterKnife throw
   * with the quoted field description in the message, and any fields assigned before the failing
   * lookup stay set.
   */
  public GoodsHotFragmrnt_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vpGoodDetaiImg = finder.findRequiredViewAsType(source, R.id.vp_good_detai_img, "field 'vpGoodDetaiImg'", ViewPager.class);
    target.tvGoodsHotPic = finder.findRequiredViewAsType(source, R.id.tv_goods_hot_pic, "field 'tvGoodsHotPic'", TextView.class);
    target.tvGoodDetailHotTitle = finder.findRequiredViewAsType(source, R.id.tv_good_detail_hot_title, "field 'tvGoodDetailHotTitle'", TextView.class);
    target.tvGoodDetailHotPrice = finder.findRequiredViewAsType(source, R.id.tv_good_detail_hot_price, "field 'tvGoodDetailHotPrice'", TextView.class);
    // This view uses the id tv_good_detail_discount, the same id the discount fragment's binding
    // reads, rather than an id of its own.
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
    // Seven separate text views, from tv_day through tv_second_2, are bound as individual fields,
    // so the layout must contain each of them.
    target.tvDay = finder.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour1 = finder.findRequiredViewAsType(source, R.id.tv_hour_1, "field 'tvHour1'", TextView.class);
    target.tvHour2 = finder.findRequiredViewAsType(source, R.id.tv_hour_2, "field 'tvHour2'", TextView.class);
    target.tvMinute1 = finder.findRequiredViewAsType(source, R.id.tv_minute_1, "field 'tvMinute1'", TextView.class);
    target.tvMinute2 = finder.findRequiredViewAsType(source, R.id.tv_minute_2, "field 'tvMinute2'", TextView.class);
    target.tvSecond1 = finder.findRequiredViewAsType(source, R.id.tv_second_1, "field 'tvSecond1'", TextView.class);
    target.tvSecond2 = finder.findRequiredViewAsType(source, R.id.tv_second_2, "field 'tvSecond2'", TextView.class);
    target.svHeadGoodsHot = finder.findRequiredViewAsType(source, R.id.sv_head_goods_hot, "field 'svHeadGoodsHot'", LinearLayout.class);
    target.llHotTimer = finder.findRequiredViewAsType(source, R.id.ll_hot_timer, "field 'llHotTimer'", LinearLayout.class);
    target.flVp = finder.findRequiredViewAsType(source, R.id.fl_vp, "field 'flVp'", FrameLayout.class);
  }

  /**
   * Releases the fragment's view references by nulling all 24 fields, matching the list set in the
   * constructor; a field added there must be cleared here too.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second call, or any call after the target was dropped, fails here instead of touching the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpGoodDetaiImg = null;
    target.tvGoodsHotPic = null;
    target.tvGoodDetailHotTitle = null;
    target.tvGoodDetailHotPrice = null;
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
    target.tvDay = null;
    target.tvHour1 = null;
    target.tvHour2 = null;
    target.tvMinute1 = null;
    target.tvMinute2 = null;
    target.tvSecond1 = null;
    target.tvSecond2 = null;
    target.svHeadGoodsHot = null;
    target.llHotTimer = null;
    target.flVp = null;

    // Cleared last so that the check above rejects repeat calls.
    this.target = null;
  }
}
