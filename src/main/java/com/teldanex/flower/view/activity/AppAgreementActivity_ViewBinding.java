/*
 * Assigns the WebView and header views of an AppAgreementActivity by resource id when constructed,
 * and nulls them on unbind. After unbind clears the target, a second unbind call throws.
 */
package com.teldanex.flower.view.activity;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class AppAgreementActivity_ViewBinding<T extends AppAgreementActivity> implements Unbinder {
  protected T target;

  public AppAgreementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The WebView is found by wb_agreement and must be a WebView, otherwise binding fails with the
    // field name in the error.
    target.wbAgreement = finder.findRequiredViewAsType(source, R.id.wb_agreement, "field 'wbAgreement'", WebView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wbAgreement = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;

    this.target = null;
  }
}
