/*
 * Fills ReceivedLiaoActivity's ten view fields, including the RecyclerView, the BGARefreshLayout
 * and the Loading widget, from the layout when constructed. Each lookup uses
 * findRequiredViewAsType, which fails when the id is absent or the view has a different type; the
 * quoted field name identifies the field in that error. unbind sets every field to null and then
 * drops the target. Calling unbind a second time throws IllegalStateException, because the target
 * is already null.
 */
package com.teldanex.flower.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;

import net.qiujuer.genius.ui.widget.Loading;

// Generated code from Butter Knife. Do not modify!
public class ReceivedLiaoActivity_ViewBinding<T extends ReceivedLiaoActivity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind. Its null state is what unbind checks to
   * detect a repeated call.
   */
  protected T target;

  public ReceivedLiaoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mRlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'mTvGo'", TextView.class);
    target.mTvliaonum = finder.findRequiredViewAsType(source, R.id.tv_liao_num, "field 'mTvliaonum'", TextView.class);
    target.mFooter = finder.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", RelativeLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mLlNoCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_current, "field 'mLlNoCurrent'", LinearLayout.class);
    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", Loading.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local before the null check, then cleared last, after every view
    // field has been nulled.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBack = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mTvGo = null;
    target.mTvliaonum = null;
    target.mFooter = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLlNoCurrent = null;
    target.mLoading = null;

    this.target = null;
  }
}
