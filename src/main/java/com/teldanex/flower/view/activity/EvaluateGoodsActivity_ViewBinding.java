/*
 * Fills every @BindView field of an EvaluateGoodsActivity, and clears them again. The constructor
 * resolves each view id in the source through Finder and writes the typed view into the matching
 * package-visible field. unbind sets all the same fields back to null and drops the target. The
 * target it keeps is what lets unbind detect a second call.
 */
package com.teldanex.flower.view.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class EvaluateGoodsActivity_ViewBinding<T extends EvaluateGoodsActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; null here means the bindings were already cleared.
   */
  protected T target;

  public EvaluateGoodsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType needs the id to exist in the source as the given class. The quoted
    // field description is what ButterKnife puts in its error when the lookup fails.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.activityEvaluateGoods = finder.findRequiredViewAsType(source, R.id.activity_evaluate_goods, "field 'activityEvaluateGoods'", LinearLayout.class);
    target.tvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.ivOrderGoodsPhoto = finder.findRequiredViewAsType(source, R.id.iv_order_goods_photo, "field 'ivOrderGoodsPhoto'", ImageView.class);
    target.tvOrderTitle = finder.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderCount = finder.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderCostCurrent = finder.findRequiredViewAsType(source, R.id.tv_order_cost_current, "field 'tvOrderCostCurrent'", TextView.class);
    target.tvOrderCostPrimary = finder.findRequiredViewAsType(source, R.id.tv_order_cost_primary, "field 'tvOrderCostPrimary'", TextView.class);
    target.llOrderDetail = finder.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.etConmentContent = finder.findRequiredViewAsType(source, R.id.et_conment_content, "field 'etConmentContent'", EditText.class);
    target.tvCommentCount = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled, so the activity stops referencing its
    // views after unbinding.
    target.ivBack = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.activityEvaluateGoods = null;
    target.tvGo = null;
    target.ivOrderGoodsPhoto = null;
    target.tvOrderTitle = null;
    target.tvOrderCount = null;
    target.tvOrderCostCurrent = null;
    target.tvOrderCostPrimary = null;
    target.llOrderDetail = null;
    target.etConmentContent = null;
    target.tvCommentCount = null;

    // Clearing the target arms the guard above for any later call.
    this.target = null;
  }
}
