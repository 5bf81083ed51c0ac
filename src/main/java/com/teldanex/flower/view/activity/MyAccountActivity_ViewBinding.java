/*
 * Looks up seven views of the account screen by ID in source and stores each in the matching field
 * of a MyAccountActivity; unbind later nulls those fields so the activity no longer holds the
 * views. The constructor must run first, and unbind may run only once per binding.
 */
package com.teldanex.flower.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  protected T target;

  public MyAccountActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup raises an error if the ID is missing or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOtherWayBind = finder.findRequiredViewAsType(source, R.id.iv_other_way_bind, "field 'ivOtherWayBind'", ImageView.class);
    target.tvUnBind = finder.findRequiredViewAsType(source, R.id.tv_un_bind, "field 'tvUnBind'", TextView.class);
    target.rlTelBind = finder.findRequiredViewAsType(source, R.id.rl_tel_bind, "field 'rlTelBind'", RelativeLayout.class);
    target.rlPswChange = finder.findRequiredViewAsType(source, R.id.rl_psw_change, "field 'rlPswChange'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivOtherWayBind = null;
    target.tvUnBind = null;
    target.rlTelBind = null;
    target.rlPswChange = null;

    // Clearing target is what makes a second unbind hit the IllegalStateException check above.
    this.target = null;
  }
}
