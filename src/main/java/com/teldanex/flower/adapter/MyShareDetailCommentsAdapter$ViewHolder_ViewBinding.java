/*
 * Binds the twelve views of a comment row to the holder's fields by resource id, and clears those
 * fields again on unbind. The constructor fills the fields and unbind empties them, each at most
 * once per binding.
 */
package com.teldanex.flower.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class MyShareDetailCommentsAdapter$ViewHolder_ViewBinding<T extends MyShareDetailCommentsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses findRequiredViewAsType, so the row layout must contain every one of these ids
   * with the stated view type. The quoted field name is used when a lookup fails.
   */
  public MyShareDetailCommentsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivCommentsUserImg = finder.findRequiredViewAsType(source, R.id.iv_comments_user_img, "field 'ivCommentsUserImg'", ImageView.class);
    target.ivCommentsUserWear = finder.findRequiredViewAsType(source, R.id.iv_comments_user_wear, "field 'ivCommentsUserWear'", ImageView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvCommentsTime = finder.findRequiredViewAsType(source, R.id.tv_comments_time, "field 'tvCommentsTime'", TextView.class);
    target.tvCommentsContent = finder.findRequiredViewAsType(source, R.id.tv_comments_content, "field 'tvCommentsContent'", TextView.class);
    target.ivPrise = finder.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.tvPrise = finder.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvPlus1 = finder.findRequiredViewAsType(source, R.id.tv_plus1, "field 'tvPlus1'", TextView.class);
    target.llDynamic = finder.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'llDynamic'", LinearLayout.class);
    target.ll_like = finder.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.rlReply3 = finder.findRequiredViewAsType(source, R.id.rl_reply3, "field 'rlReply3'", RelativeLayout.class);
    target.ivShortLine = finder.findRequiredViewAsType(source, R.id.iv_short_line, "field 'ivShortLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the row's views, so the holder no
    // longer keeps them alive.
    target.ivCommentsUserImg = null;
    target.ivCommentsUserWear = null;
    target.tvNickName = null;
    target.tvCommentsTime = null;
    target.tvCommentsContent = null;
    target.ivPrise = null;
    target.tvPrise = null;
    target.tvPlus1 = null;
    target.llDynamic = null;
    target.ll_like = null;
    target.rlReply3 = null;
    target.ivShortLine = null;

    // Clearing target is what makes a later unbind call hit the check above.
    this.target = null;
  }
}
