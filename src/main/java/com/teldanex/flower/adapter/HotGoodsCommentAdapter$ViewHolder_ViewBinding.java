/*
 * Fills and clears the view fields of a HotGoodsCommentAdapter.ViewHolder. The constructor looks
 * up each field's view in source by resource id and stores it on the target, so the fields are
 * usable as soon as construction returns. unbind later nulls those same fields and drops the
 * target, and it may run only once.
 */
package com.teldanex.flower.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class HotGoodsCommentAdapter$ViewHolder_ViewBinding<T extends HotGoodsCommentAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public HotGoodsCommentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the inflated layout or the view has
    // another type; the quoted field name only appears in that error message.
    target.ivCommentsUserImg = finder.findRequiredViewAsType(source, R.id.iv_comments_user_img, "field 'ivCommentsUserImg'", ImageView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvCommentsTime = finder.findRequiredViewAsType(source, R.id.tv_comments_time, "field 'tvCommentsTime'", TextView.class);
    target.tvCommentsContent = finder.findRequiredViewAsType(source, R.id.tv_comments_content, "field 'tvCommentsContent'", TextView.class);
    target.ivPrise = finder.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.tvPrise = finder.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvPlus1 = finder.findRequiredViewAsType(source, R.id.tv_plus1, "field 'tvPlus1'", TextView.class);
    target.llDynamic = finder.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'llDynamic'", LinearLayout.class);
    target.rlReply3 = finder.findRequiredViewAsType(source, R.id.rl_reply3, "field 'rlReply3'", RelativeLayout.class);
    target.ivShortLine = finder.findRequiredViewAsType(source, R.id.iv_short_line, "field 'ivShortLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCommentsUserImg = null;
    target.tvNickName = null;
    target.tvCommentsTime = null;
    target.tvCommentsContent = null;
    target.ivPrise = null;
    target.tvPrise = null;
    target.tvPlus1 = null;
    target.llDynamic = null;
    target.rlReply3 = null;
    target.ivShortLine = null;

    this.target = null;
  }
}
