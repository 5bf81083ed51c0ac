/*
 * Assigns each SearchActivity field marked with @BindView from a required lookup by id in the
 * given source, and unbind sets the same fields back to null. All lookups run in the constructor,
 * so every field is set by the time ButterKnife.bind returns in onCreate. Unbind may run only
 * once, because it clears the target it checks.
 */
package com.teldanex.flower.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.svViewSearcher = finder.findRequiredViewAsType(source, R.id.sv_view_searcher, "field 'svViewSearcher'", SearchView.class);
    target.tabLayoutSearch = finder.findRequiredViewAsType(source, R.id.tab_layout_search, "field 'tabLayoutSearch'", TabLayout.class);
    target.vpSearch = finder.findRequiredViewAsType(source, R.id.vp_search, "field 'vpSearch'", ViewPager.class);
    target.viewRoot = finder.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", LinearLayout.class);
    target.tvSearchCancel = finder.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    target.mSearchIcon = finder.findRequiredViewAsType(source, R.id.search_mag_icon, "field 'mSearchIcon'", ImageView.class);
    target.mLayoutEditFrame = finder.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'mLayoutEditFrame'", LinearLayout.class);
    target.mViewSearchEditor = finder.findRequiredViewAsType(source, R.id.search_src_text, "field 'mViewSearchEditor'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svViewSearcher = null;
    target.tabLayoutSearch = null;
    target.vpSearch = null;
    target.viewRoot = null;
    target.tvSearchCancel = null;
    target.mSearchIcon = null;
    target.mLayoutEditFrame = null;
    target.mViewSearchEditor = null;

    // Dropping the target marks this binding as used for the check above.
    this.target = null;
  }
}
