/*
 * Binds SystemMsgFragment's list, loading view and empty-message layout by id when constructed,
 * and unbind nulls all three. The list is looked up as MyXRecycleView, so the view under that id
 * must be that class or a subclass, or the lookup throws.
 */
package com.teldanex.flower.view.Fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.MyXRecycleView;

import net.qiujuer.genius.ui.widget.Loading;

/**
 * Assigns the fragment's three view fields from the inflated layout. findRequiredViewAsType throws
 * if a view is missing or has the wrong type.
 */
public class SystemMsgFragment_ViewBinding<T extends SystemMsgFragment> implements Unbinder {
  protected T target;

  public SystemMsgFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyXRecycleView.class);
    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", Loading.class);
    target.mLlNoMessageCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_message_current, "field 'mLlNoMessageCurrent'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a repeated call, because the first unbind left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLoading = null;
    target.mLlNoMessageCurrent = null;

    this.target = null;
  }
}
