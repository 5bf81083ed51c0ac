/*
 * Fills the four view fields of UserAgreementActivity from the given source when constructed, and
 * clears them again in unbind.
 */
package com.teldanex.flower.view.activity;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> implements Unbinder {
  protected T target;

  public UserAgreementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required; the quoted field description names the field in the error raised
    // when the id is absent or of another type.
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wbUserAgreement = finder.findRequiredViewAsType(source, R.id.wb_user_agreement, "field 'wbUserAgreement'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here rather than clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.wbUserAgreement = null;

    this.target = null;
  }
}
