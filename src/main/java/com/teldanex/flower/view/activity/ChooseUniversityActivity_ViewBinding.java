/*
 * Assigns each annotated view field of ChooseUniversityActivity by looking up its id in the source
 * through the Finder, and clears those fields again on unbind. All lookups happen in the
 * constructor, so the layout has to be set before binding, which is why onCreate calls
 * setContentView before ButterKnife.bind. After unbind, target is null and a second unbind throws
 * IllegalStateException.
 */
package com.teldanex.flower.view.activity;

import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

import net.qiujuer.genius.ui.widget.Loading;

// Generated code from Butter Knife. Do not modify!
public class ChooseUniversityActivity_ViewBinding<T extends ChooseUniversityActivity> implements Unbinder {
  /**
   * Activity whose fields this binding filled; null once unbind has run.
   */
  protected T target;

  public ChooseUniversityActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the source or the view is not of the
    // given class; the quoted text names the field in that failure.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.svViewSearcher = finder.findRequiredViewAsType(source, R.id.sv_view_searcher, "field 'svViewSearcher'", SearchView.class);
    target.textSearch = finder.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", TextView.class);
    target.mViewSearchEditor = finder.findRequiredViewAsType(source, R.id.search_src_text, "field 'mViewSearchEditor'", EditText.class);
    target.lvUniverssities = finder.findRequiredViewAsType(source, R.id.lv_universsities, "field 'lvUniverssities'", ListView.class);
    target.tvEmptySearch = finder.findRequiredViewAsType(source, R.id.tv_empty_search, "field 'tvEmptySearch'", TextView.class);
    target.flSearch = finder.findRequiredViewAsType(source, R.id.fl_search_view, "field 'flSearch'", FrameLayout.class);
    target.llUniversitiesNearby = finder.findRequiredViewAsType(source, R.id.ll_universities_nearby, "field 'llUniversitiesNearby'", LinearLayout.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.search_close_btn, "field 'ivClose'", ImageView.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", Loading.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each bound field is set back to null so the activity no longer holds these views.
    target.ivBack = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.svViewSearcher = null;
    target.textSearch = null;
    target.mViewSearchEditor = null;
    target.lvUniverssities = null;
    target.tvEmptySearch = null;
    target.flSearch = null;
    target.llUniversitiesNearby = null;
    target.ivClose = null;
    target.loading = null;

    this.target = null;
  }
}
