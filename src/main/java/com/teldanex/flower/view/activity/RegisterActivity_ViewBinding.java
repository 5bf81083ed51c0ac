/*
 * Looks up, by id in the given source, each view that RegisterActivity marks with @BindView and
 * assigns it to the matching field; unbind clears those same fields. All lookups happen in the
 * constructor, so after ButterKnife.bind in onCreate either every field is set or binding has
 * failed on the first missing view. The target reference is the only state, and it tells whether
 * unbind has already run.
 */
package com.teldanex.flower.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType carries the quoted field name as a description, so a missing or wrongly
   * typed view is reported against that field at bind time.
   */
  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etUserTel = finder.findRequiredViewAsType(source, R.id.et_user_tel, "field 'etUserTel'", EditText.class);
    target.btSendVerificationCode = finder.findRequiredViewAsType(source, R.id.bt_send_verification_code, "field 'btSendVerificationCode'", Button.class);
    target.etVerificationCode = finder.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etUserNewPsw = finder.findRequiredViewAsType(source, R.id.et_user_new_psw, "field 'etUserNewPsw'", EditText.class);
    target.btNext = finder.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlCloseEye = finder.findRequiredViewAsType(source, R.id.rl_close_eye, "field 'rlCloseEye'", RelativeLayout.class);
    target.rlOpenEye = finder.findRequiredViewAsType(source, R.id.rl_open_eye, "field 'rlOpenEye'", RelativeLayout.class);
    target.tvArgeement = finder.findRequiredViewAsType(source, R.id.tv_argeement, "field 'tvArgeement'", TextView.class);
    target.ivGouxuan = finder.findRequiredViewAsType(source, R.id.iv_gouxuan, "field 'ivGouxuan'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.etUserTel = null;
    target.btSendVerificationCode = null;
    target.etVerificationCode = null;
    target.etUserNewPsw = null;
    target.btNext = null;
    target.rlBack = null;
    target.rlCloseEye = null;
    target.rlOpenEye = null;
    target.tvArgeement = null;
    target.ivGouxuan = null;

    // Clearing the target last is what marks this binding as spent for the check above.
    this.target = null;
  }
}
