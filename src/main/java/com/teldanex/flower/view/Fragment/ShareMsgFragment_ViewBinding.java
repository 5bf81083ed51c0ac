/*
 * Fills ShareMsgFragment's four view fields by looking each id up in source and casting it to the
 * field's type, failing if a required view is absent. unbind nulls those fields and drops the
 * target.
 */
package com.teldanex.flower.view.Fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.MyXRecycleView;

import net.qiujuer.genius.ui.widget.Loading;

public class ShareMsgFragment_ViewBinding<T extends ShareMsgFragment> implements Unbinder {
  protected T target;

  public ShareMsgFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyXRecycleView.class);
    target.mRlHistoryMessage = finder.findRequiredViewAsType(source, R.id.rl_history_message, "field 'mRlHistoryMessage'", RelativeLayout.class);
    target.mLlNoMessageCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_message_current, "field 'mLlNoMessageCurrent'", LinearLayout.class);
    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", Loading.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRlHistoryMessage = null;
    target.mLlNoMessageCurrent = null;
    target.mLoading = null;

    this.target = null;
  }
}
