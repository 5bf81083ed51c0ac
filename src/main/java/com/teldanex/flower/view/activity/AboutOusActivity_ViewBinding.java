/*
 * Assigns each view field of an AboutOusActivity from the source by resource id in the
 * constructor, and clears those fields again in unbind. A binding serves one bind/unbind cycle,
 * because unbind drops its target reference.
 */
package com.teldanex.flower.view.activity;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class AboutOusActivity_ViewBinding<T extends AboutOusActivity> implements Unbinder {
  protected T target;

  public AboutOusActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A lookup fails at bind time if the id is absent or the view is not of the given class. The
    // quoted field name identifies the field in that error.
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wbAboutOus = finder.findRequiredViewAsType(source, R.id.wb_about_ous, "field 'wbAboutOus'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.wbAboutOus = null;

    this.target = null;
  }
}
