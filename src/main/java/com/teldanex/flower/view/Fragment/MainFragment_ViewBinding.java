/*
 * Connects MainFragment's view fields to its layout. The constructor looks up each id through the
 * Finder and writes the view into the fragment, and unbind writes null back and drops the
 * fragment. Both lists must stay in step, so adding or removing a bound view means editing both
 * places. Each lookup's string is only the description used when the view is missing or has
 * another type.
 */
package com.teldanex.flower.view.Fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;
import com.youth.banner.Banner;

/**
 * Fills the thirteen view fields of a MainFragment from its layout. The fields are assigned
 * directly, so they must stay visible to this package and keep the types used here.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared.
   */
  protected T target;

  /**
   * source is handed unchanged to the Finder for every lookup.
   */
  public MainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If a lookup throws, fields assigned on earlier lines stay set and the object is never
    // created, so unbind cannot clear them.
    target.mBanner = finder.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", RelativeLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.flMessage = finder.findRequiredViewAsType(source, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
    target.ivImgBackground = finder.findRequiredViewAsType(source, R.id.iv_img_background, "field 'ivImgBackground'", ImageView.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivLine3 = finder.findRequiredViewAsType(source, R.id.iv_line3, "field 'ivLine3'", ImageView.class);
    target.mLlBanner = finder.findRequiredViewAsType(source, R.id.ll_banner, "field 'mLlBanner'", LinearLayout.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mLlLoading = finder.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.et_searcher = finder.findRequiredViewAsType(source, R.id.et_searcher, "field 'et_searcher'", EditText.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  /**
   * Clears all bound references so none outlive the view. A second call throws, because target is
   * nulled at the end.
   */
  @Override public void unbind() {
    // Checking the field once through a local keeps the guard and the clearing on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each line mirrors one assignment in the constructor, in the same order.
    target.mBanner = null;
    target.mRecyclerView = null;
    target.mLlSearch = null;
    target.mRefreshLayout = null;
    target.flMessage = null;
    target.ivImgBackground = null;
    target.tvSearch = null;
    target.ivLine3 = null;
    target.mLlBanner = null;
    target.mTabLayout = null;
    target.mLlLoading = null;
    target.et_searcher = null;
    target.ivSearch = null;

    this.target = null;
  }
}
