/*
 * Connects MessageFragment to its layout. The constructor stores the fragment and assigns each of
 * its eight view fields from source through the Finder. unbind later sets those same fields and
 * the stored target to null. A field added to one method must also be added to the other, or the
 * fragment keeps that view after unbind.
 */
package com.teldanex.flower.view.Fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jauker.widget.BadgeView;
import com.teldanex.flower.R;

/**
 * Assigns the fragment's view fields from fragment_message. findRequiredViewAsType throws if a
 * view is missing or has the wrong type.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  public MessageFragment_ViewBinding(T target, Finder finder, Object source) {
    // Stored so unbind can reach the fields; its being non-null also marks the bindings as live.
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'mTvGo'", TextView.class);
    target.mRlMessageReply = finder.findRequiredViewAsType(source, R.id.rl_message_reply, "field 'mRlMessageReply'", RelativeLayout.class);
    target.mBvReplyCount = finder.findRequiredViewAsType(source, R.id.bv_reply_count, "field 'mBvReplyCount'", BadgeView.class);
    target.mRlReceivedLiao = finder.findRequiredViewAsType(source, R.id.rl_received_liao, "field 'mRlReceivedLiao'", RelativeLayout.class);
    target.mBvLiaoCount = finder.findRequiredViewAsType(source, R.id.bv_liao_count, "field 'mBvLiaoCount'", BadgeView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlNoChat = finder.findRequiredViewAsType(source, R.id.ll_no_chat, "field 'mLlNoChat'", LinearLayout.class);
  }

  /**
   * Clears the fields so the views can be released. A second call throws because target is already
   * null.
   */
  @Override public void unbind() {
    // Read into a local so that the null check and the clearing below use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvGo = null;
    target.mRlMessageReply = null;
    target.mBvReplyCount = null;
    target.mRlReceivedLiao = null;
    target.mBvLiaoCount = null;
    target.mRecyclerView = null;
    target.mLlNoChat = null;

    // Clearing target last is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
