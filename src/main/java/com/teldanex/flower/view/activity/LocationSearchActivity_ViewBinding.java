/*
 * Binds the activity's view fields to views in its layout when ButterKnife.bind runs in onCreate,
 * and clears them again on unbind. The constructor looks up each id in source through the Finder
 * and casts it to the field's type. unbind nulls the same fields and the stored target, after
 * which a second unbind throws.
 */
package com.teldanex.flower.view.activity;

import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

import net.qiujuer.genius.ui.widget.Loading;

public class LocationSearchActivity_ViewBinding<T extends LocationSearchActivity> implements Unbinder {
  protected T target;

  public LocationSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or has the wrong type; the quoted field
    // name is used in that error message.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.svViewSearcher = finder.findRequiredViewAsType(source, R.id.sv_view_searcher, "field 'svViewSearcher'", SearchView.class);
    target.lvLocations = finder.findRequiredViewAsType(source, R.id.lv_locations, "field 'lvLocations'", ListView.class);
    target.tvEmptySearch = finder.findRequiredViewAsType(source, R.id.tv_empty_search, "field 'tvEmptySearch'", TextView.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", Loading.class);
    target.flSearchView = finder.findRequiredViewAsType(source, R.id.fl_search_view, "field 'flSearchView'", FrameLayout.class);
    target.mViewSearchEditor = finder.findRequiredViewAsType(source, R.id.search_src_text, "field 'mViewSearchEditor'", EditText.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.search_close_btn, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.svViewSearcher = null;
    target.lvLocations = null;
    target.tvEmptySearch = null;
    target.loading = null;
    target.flSearchView = null;
    target.mViewSearchEditor = null;
    target.ivClose = null;

    // Clearing target marks this binding as used up.
    this.target = null;
  }
}
