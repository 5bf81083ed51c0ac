/*
 * Exposes the phone number, new password, verification code and code button. Also declares the
 * send, find and return-to-login actions.
 */
package com.teldanex.flower.view;

import android.widget.Button;

/**
 * 忘记密码界面
 */

public interface IForgetPswView {

    Button getVerificationCodeBtn();

    void findPsw();

    void sendVerificationCode();

    void backToLoginActivity();

    String getUserTel();

    String getNewPsw();

    String getVerificationCode();

    void jumpToLoginActivity();


}
