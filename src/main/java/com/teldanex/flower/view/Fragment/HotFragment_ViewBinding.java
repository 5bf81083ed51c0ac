/*
 * Holds the Butter Knife view bindings for HotFragment: it fills the fragment's five @BindView
 * fields from a source view and clears them all in unbind.
 */
package com.teldanex.flower.view.Fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;

import net.qiujuer.genius.ui.widget.Loading;

public class HotFragment_ViewBinding<T extends HotFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is by id and type through findRequiredViewAsType; the field name given is used to
   * describe the view if the lookup fails.
   */
  public HotFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.llNoCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_current, "field 'llNoCurrent'", LinearLayout.class);
    target.tvEmptySearch = finder.findRequiredViewAsType(source, R.id.tv_empty_search, "field 'tvEmptySearch'", TextView.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", Loading.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.llNoCurrent = null;
    target.tvEmptySearch = null;
    // Clearing the fields drops the fragment's references to these views.
    target.loading = null;

    this.target = null;
  }
}
