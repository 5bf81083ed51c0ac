/*
 * Fills the ten view fields of a ForgetPswActivity by id and clears them again on unbind. The
 * constructor looks each id up in source through ButterKnife's Finder and casts the view to the
 * declared widget type. The quoted field name is used in the error raised when a required view is
 * missing. unbind nulls the same fields and then its own target reference, so a binding can be
 * released only once.
 */
package com.teldanex.flower.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class ForgetPswActivity_ViewBinding<T extends ForgetPswActivity> implements Unbinder {
  protected T target;

  /**
   * Each id has to exist in the inflated layout with a compatible type; a single missing or
   * mistyped view makes the whole binding fail.
   */
  public ForgetPswActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etUserTel = finder.findRequiredViewAsType(source, R.id.et_user_tel, "field 'etUserTel'", EditText.class);
    target.btSendVerificationCode = finder.findRequiredViewAsType(source, R.id.bt_send_verification_code, "field 'btSendVerificationCode'", Button.class);
    target.etVerificationCode = finder.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etUserNewPsw = finder.findRequiredViewAsType(source, R.id.et_user_new_psw, "field 'etUserNewPsw'", EditText.class);
    target.btComplete = finder.findRequiredViewAsType(source, R.id.bt_complete, "field 'btComplete'", Button.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlCloseEye = finder.findRequiredViewAsType(source, R.id.rl_close_eye, "field 'rlCloseEye'", RelativeLayout.class);
    target.rlOpenEye = finder.findRequiredViewAsType(source, R.id.rl_open_eye, "field 'rlOpenEye'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUserTel = null;
    target.btSendVerificationCode = null;
    target.etVerificationCode = null;
    target.etUserNewPsw = null;
    target.btComplete = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.rlCloseEye = null;
    target.rlOpenEye = null;

    this.target = null;
  }
}
