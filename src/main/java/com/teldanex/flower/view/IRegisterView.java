/*
 * Registration screen contract: the view supplies phone number, verification code, new password,
 * checkbox state and code button, and handles navigation and result callbacks.
 */
package com.teldanex.flower.view;

import android.content.Context;
import android.widget.Button;

import com.teldanex.flower.module.bean.RegisterBackInfo;

public interface IRegisterView {

    Context getContext();

    void jumpToChooseUniversityActivity(RegisterBackInfo data);
    void showAccountHasRegistered();

    void backToLoginActivity();

    Button getVerificationCodeBtn();

    String getUserTel();
    void sendVerificationCode();

    String getVerificationCode();
    String getNewPsw();
    boolean isChecked();

    void register();
}
