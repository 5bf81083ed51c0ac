/*
 * Declares phone, QQ, WeChat and Weibo login plus navigation actions. Supplies a Context, the
 * phone number and the password.
 */
package com.teldanex.flower.view;

import android.content.Context;

public interface ILoginView {
    void init();
    Context getContext();

    void login();

    void qqLogin();

    void weixinLogin();

    void weiboLogin();

    void jumpToFrameActivity();

    void jumpTorRegisterActivity();

    void jumpTorForgetPswActivity();

    String getUserTel();

    String getPassword();
}
