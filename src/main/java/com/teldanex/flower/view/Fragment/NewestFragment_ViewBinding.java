/*
 * Binds NewestFragment's view fields to views of its inflated layout in the constructor and clears
 * them again in unbind, holding the target between the two calls. Lookups run in field order, so a
 * missing or mistyped id throws before the later fields are assigned and leaves the earlier ones
 * set.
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

/**
 * Assigns the fragment's five view fields from the inflated layout. findRequiredViewAsType throws
 * if a view is missing or has the wrong type.
 */
public class NewestFragment_ViewBinding<T extends NewestFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null target marks these bindings as already
   * cleared.
   */
  protected T target;

  public NewestFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", Loading.class);
    target.llNoCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_current, "field 'llNoCurrent'", LinearLayout.class);
    target.tvEmptySearch = finder.findRequiredViewAsType(source, R.id.tv_empty_search, "field 'tvEmptySearch'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here, so the fragment keeps none of these views
    // after unbind.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loading = null;
    target.llNoCurrent = null;
    target.tvEmptySearch = null;

    this.target = null;
  }
}
