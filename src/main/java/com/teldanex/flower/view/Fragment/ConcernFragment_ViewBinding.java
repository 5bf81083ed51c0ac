package com.teldanex.flower.view.Fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;

import net.qiujuer.genius.ui.widget.Loading;

/**
 * Assigns the fragment's list, refresh layout and loading view from the inflated layout.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
public class ConcernFragment_ViewBinding<T extends ConcernFragment> implements Unbinder {
  protected T target;

  public ConcernFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", Loading.class);
  }

  /**
   * Clears the fields so the views can be released. A second call throws because target is already
   * null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.loading = null;

    this.target = null;
  }
}
