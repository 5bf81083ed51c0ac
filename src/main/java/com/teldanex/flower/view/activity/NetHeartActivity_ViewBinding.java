/*
 * Fills NetHeartActivity's WebView, title and back views by id through the Finder, failing if any
 * view is missing, and clears them on unbind. A second unbind throws, because the first one nulls
 * target.
 */
package com.teldanex.flower.view.activity;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class NetHeartActivity_ViewBinding<T extends NetHeartActivity> implements Unbinder {
  protected T target;

  public NetHeartActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wbBannerToNet = finder.findRequiredViewAsType(source, R.id.wb_banner_to_net, "field 'wbBannerToNet'", WebView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields, the WebView included, leaves the activity holding no views.
    target.wbBannerToNet = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;

    this.target = null;
  }
}
