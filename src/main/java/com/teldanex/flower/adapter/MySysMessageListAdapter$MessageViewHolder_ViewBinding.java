/*
 * Fills a message holder's six view fields from the source and clears them on unbind. Each lookup
 * needs its id in the item layout with the declared type, or it throws an exception naming the
 * quoted field; the stored holder lets unbind null the same fields.
 */
package com.teldanex.flower.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class MySysMessageListAdapter$MessageViewHolder_ViewBinding<T extends MySysMessageListAdapter.MessageViewHolder> implements Unbinder {
  protected T target;

  public MySysMessageListAdapter$MessageViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.mTvMessageTime = finder.findRequiredViewAsType(source, R.id.tv_message_time, "field 'mTvMessageTime'", TextView.class);
    target.mIvHeaderImg = finder.findRequiredViewAsType(source, R.id.iv_header_img, "field 'mIvHeaderImg'", ImageView.class);
    target.mIvContentImg = finder.findRequiredViewAsType(source, R.id.iv_content_img, "field 'mIvContentImg'", ImageView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The adapter needs both forbident views to tint the row and to show the overlay.
    target.fl_forbident = finder.findRequiredViewAsType(source, R.id.fl_forbident, "field 'fl_forbident'", FrameLayout.class);
    target.ll_forbident = finder.findRequiredViewAsType(source, R.id.ll_forbident, "field 'll_forbident'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMessageTime = null;
    target.mIvHeaderImg = null;
    target.mIvContentImg = null;
    target.mTvContent = null;
    target.fl_forbident = null;
    target.ll_forbident = null;

    // Releasing the holder marks this binding as used up.
    this.target = null;
  }
}
