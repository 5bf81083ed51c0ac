/*
 * Binds seven views of the comment message screen onto a ShareMsgActivity's fields and releases
 * them in unbind. Each lookup throws IllegalStateException if its id is absent or its view is of
 * the wrong class. unbind nulls the fields and the stored target, so a second call throws.
 */
package com.teldanex.flower.view.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.MyXRecycleView;

import net.qiujuer.genius.ui.widget.Loading;

public class ShareMsgActivity_ViewBinding<T extends ShareMsgActivity> implements Unbinder {
  protected T target;

  public ShareMsgActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Field names carry an m prefix that the ids lack, such as mRecyclerView from recyclerView;
    // the quoted name is what a lookup failure reports.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyXRecycleView.class);
    target.mRlHistoryMessage = finder.findRequiredViewAsType(source, R.id.rl_history_message, "field 'mRlHistoryMessage'", RelativeLayout.class);
    target.mLlNoMessageCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_message_current, "field 'mLlNoMessageCurrent'", LinearLayout.class);
    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", Loading.class);
    target.mTvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mRlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;
    target.mRlHistoryMessage = null;
    target.mLlNoMessageCurrent = null;
    target.mLoading = null;
    target.mTvBack = null;
    target.mRlBack = null;
    target.mTvTitle = null;

    // Cleared last so the guard on target marks this binding as used.
    this.target = null;
  }
}
