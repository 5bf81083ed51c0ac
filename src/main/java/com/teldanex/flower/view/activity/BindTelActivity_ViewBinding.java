/*
 * Fills the view fields of a BindTelActivity from its view hierarchy and clears them again on
 * unbind.
 */
package com.teldanex.flower.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class BindTelActivity_ViewBinding<T extends BindTelActivity> implements Unbinder {
  protected T target;

  /**
   * Each view is looked up by id in source and cast to the field's type; ButterKnife's
   * findRequiredViewAsType throws if a view is missing or of another type, and the quoted field
   * name appears in that error. The target's fields must not be private so this class can assign
   * them.
   */
  public BindTelActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etUserTel = finder.findRequiredViewAsType(source, R.id.et_user_tel, "field 'etUserTel'", EditText.class);
    target.etVerificationCode = finder.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.btSendVerificationCode = finder.findRequiredViewAsType(source, R.id.bt_send_verification_code, "field 'btSendVerificationCode'", Button.class);
    target.etUserNewPsw = finder.findRequiredViewAsType(source, R.id.et_user_new_psw, "field 'etUserNewPsw'", EditText.class);
    target.rlCloseEye = finder.findRequiredViewAsType(source, R.id.rl_close_eye, "field 'rlCloseEye'", RelativeLayout.class);
    target.rlOpenEye = finder.findRequiredViewAsType(source, R.id.rl_open_eye, "field 'rlOpenEye'", RelativeLayout.class);
    target.btNext = finder.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.etUserTel = null;
    target.etVerificationCode = null;
    target.btSendVerificationCode = null;
    target.etUserNewPsw = null;
    target.rlCloseEye = null;
    target.rlOpenEye = null;
    // Nulling the fields means any later use of these views in the activity fails with
    // NullPointerException.
    target.btNext = null;

    this.target = null;
  }
}
