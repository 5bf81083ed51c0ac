/*
 * Fills the ten view fields of a MyMessageListAdapter.MessageViewHolder from a layout and clears
 * them later. The constructor looks up each id in source through the Finder. unbind nulls the same
 * fields before dropping the target, so each binding can be unbound once.
 */
package com.teldanex.flower.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class MyMessageListAdapter$MessageViewHolder_ViewBinding<T extends MyMessageListAdapter.MessageViewHolder>
    implements Unbinder {
  /**
   * The bound holder, or null once unbind has run; unbind uses that null to refuse a second call.
   */
  protected T target;

  public MyMessageListAdapter$MessageViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Required, typed lookups: the quoted field name labels the error if the id is missing or the
    // view has another class.
    target.ivUserImg = finder.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.ivUserWear = finder.findRequiredViewAsType(source, R.id.iv_user_wear, "field 'ivUserWear'", ImageView.class);
    target.ivLoved = finder.findRequiredViewAsType(source, R.id.iv_loved, "field 'ivLoved'", ImageView.class);
    target.iv_short_line = finder.findRequiredViewAsType(source, R.id.iv_short_line, "field 'iv_short_line'", ImageView.class);
    target.tvLike = finder.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvComments = finder.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvCommentsTime = finder.findRequiredViewAsType(source, R.id.tv_comments_time, "field 'tvCommentsTime'", TextView.class);
    target.tvFrom = finder.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvFromTopic = finder.findRequiredViewAsType(source, R.id.tv_from_topic, "field 'tvFromTopic'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserImg = null;
    target.ivUserWear = null;
    target.ivLoved = null;
    target.iv_short_line = null;
    target.tvLike = null;
    target.tvNickName = null;
    target.tvComments = null;
    target.tvCommentsTime = null;
    target.tvFrom = null;
    target.tvFromTopic = null;

    // Cleared after the fields so a repeated unbind throws instead of nulling an already emptied
    // holder.
    this.target = null;
  }
}
