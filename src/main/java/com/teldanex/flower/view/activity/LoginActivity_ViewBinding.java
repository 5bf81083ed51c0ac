/*
 * Looks up each of the ten LoginActivity views by id in the given source and assigns it to the
 * matching field; unbind later sets them all back to null. findRequiredViewAsType gets the field
 * name for its error message, so a view missing from the layout or of the wrong type makes binding
 * fail. The target reference is held only until unbind.
 */
package com.teldanex.flower.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etUserTel = finder.findRequiredViewAsType(source, R.id.et_user_tel, "field 'etUserTel'", EditText.class);
    target.etUserPsw = finder.findRequiredViewAsType(source, R.id.et_user_psw, "field 'etUserPsw'", EditText.class);
    target.btLogin = finder.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.btVisitorLogin = finder.findRequiredViewAsType(source, R.id.bt_visitor_login, "field 'btVisitorLogin'", Button.class);
    target.tvForgetPsw = finder.findRequiredViewAsType(source, R.id.tv_forget_psw, "field 'tvForgetPsw'", TextView.class);
    target.tvTelRegister = finder.findRequiredViewAsType(source, R.id.tv_tel_register, "field 'tvTelRegister'", TextView.class);
    target.ivLoginQq = finder.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    target.ivCancle = finder.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    target.ivLoginWeixin = finder.findRequiredViewAsType(source, R.id.iv_login_weixin, "field 'ivLoginWeixin'", ImageView.class);
    target.ivLoginWeibo = finder.findRequiredViewAsType(source, R.id.iv_login_weibo, "field 'ivLoginWeibo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws and
    // the fields are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUserTel = null;
    target.etUserPsw = null;
    target.btLogin = null;
    target.btVisitorLogin = null;
    target.tvForgetPsw = null;
    target.tvTelRegister = null;
    target.ivLoginQq = null;
    target.ivCancle = null;
    target.ivLoginWeixin = null;
    target.ivLoginWeibo = null;

    this.target = null;
  }
}
