/*
 * Binds the six view fields of a SystemMsgActivity, the title bar's back text, back row and title,
 * the message list, the empty-message layout and the loading view, when constructed, and unbind
 * nulls each one and then the target. The fields are assigned directly, so the activity must
 * declare them with at least package access.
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

/**
 * Assigns the six view fields of SystemMsgActivity. Every id is required; a missing id or a view
 * of another type throws and names the field.
 */
public class SystemMsgActivity_ViewBinding<T extends SystemMsgActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to tell a first call from a repeated
   * one.
   */
  protected T target;

  public SystemMsgActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mRlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyXRecycleView.class);
    target.mLlNoMessageCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_message_current, "field 'mLlNoMessageCurrent'", LinearLayout.class);
    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", Loading.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulled in the same order the constructor assigned them.
    target.mTvBack = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mLlNoMessageCurrent = null;
    target.mLoading = null;

    this.target = null;
  }
}
