/*
 * Drives phone-number registration in two steps. sendVerificationCode requests an SMS code and
 * starts a 60-second countdown on the view's code button. register validates the form, hashes the
 * password, submits the fields and saves the returned token on success. Both flows share one
 * countdown timer: the SMS callback cancels it and resets the button when the number is already
 * registered or the request fails. The context and button are captured once in the constructor and
 * reused by every toast and tick.
 */
package com.teldanex.flower.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IRegisterModule;
import com.teldanex.flower.module.bean.RegisterBackInfo;
import com.teldanex.flower.module.bean.SMS;
import com.teldanex.flower.module.imp.RegisterModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.EncryUtils;
import com.teldanex.flower.utils.LogUtils;
import com.teldanex.flower.utils.NumUtils;
import com.teldanex.flower.utils.SPUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IRegisterView;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter{
    private IRegisterModule mRegisterModule;
    private IRegisterView mRegisterView;
    private Button verificationCodeBtn;
    /**
     * Holds the single live countdown. It is replaced on each send, so only one timer drives the
     * button at a time.
     */
    private CountDownTimer countTimer;
    private Context context;

    public RegisterPresenter(IRegisterView iRegisterView) {
        // The view is cast to Context here, so it must be one. The tick handler further casts
        // context to Activity, so in practice the view must be an Activity.
        mRegisterModule = new RegisterModuleImp((Context) iRegisterView);
        mRegisterView = iRegisterView;
        verificationCodeBtn = iRegisterView.getVerificationCodeBtn();
        context = iRegisterView.getContext();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears: empty
     * phone, empty code, empty password, password format via NumUtils.isPassword, then the
     * agreement checkbox.
     */
    public void register() {
        if (TextUtils.isEmpty(mRegisterView.getUserTel())) {
            ToastUtils.showShort(context, "请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(mRegisterView.getVerificationCode())) {
            ToastUtils.showShort(context, "请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(mRegisterView.getNewPsw())) {
            ToastUtils.showShort(context, "请输入新密码");
            return;
        }

        if (!NumUtils.isPassword(mRegisterView.getNewPsw())) {
            ToastUtils.showShort(context, "对不起，不能含有特殊字符！");
            return;
        }

        if (!mRegisterView.isChecked()) {
            ToastUtils.showShort(BaseApplication.getContext(), "请勾选使用协议，再进行完成操作！");
            return;
        }

        Map<String, String> options = new HashMap<>();
        options.put("account", mRegisterView.getUserTel());
        // Only the MD5 encoding of the password is put in the request, not the typed text.
        options.put("passwd", EncryUtils.md5Encode(mRegisterView.getNewPsw()));
        options.put("verify", mRegisterView.getVerificationCode());
        mRegisterModule.register(options, new IResponseCallback<RegisterBackInfo>() {
            @Override
            public void onSuccess(RegisterBackInfo data) {
                if (data == null) {
                    return;
                }
                // The server message is toasted for every non-null reply, whether or not the
                // status is 0.
                ToastUtils.showShort(context, data.getMessage());
                if(data.getStatus() == 0) {
                    LogUtils.i("userId=============" + data.getUser_id());
                    // The token is stored under the key "token" before navigating, so the next
                    // screen can read it back through SPUtils.
                    SPUtils.saveString(context, "token", data.getToken()); //保存token
                    mRegisterView.jumpToChooseUniversityActivity(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(context, "注册失败,请检查网络连接！");
            }
        });
    }

    public void sendVerificationCode() {
        if (TextUtils.isEmpty(mRegisterView.getUserTel())) {
            ToastUtils.showShort(context, "请输入手机号");
            return;
        }

        // The SMS request is async, so the timer below is already created and started by the time
        // its callback can cancel it. A second tap cancels the previous countdown before starting
        // a new one.
        sendCode();
        if (countTimer != null) {
            countTimer.cancel();
        }
        // 60000 ms in total with a tick every 1000 ms, giving roughly one button update per
        // second.
        countTimer = new MyCount(60000, 1000);
        countTimer.start();
    }

    private void sendCode() {
        mRegisterModule.sendSMS(mRegisterView.getUserTel(), "REGIST", new IResponseCallback<SMS>() {
            @Override
            public void onSuccess(SMS data) {
                if(data != null) {
                    if(data.getStatus() == 0) {
                        ToastUtils.showShort(context, data.getMessage());
                        LogUtils.i("验证码已发送");
                    }else if(data.getStatus() == 4){ //已经注册
                        mRegisterView.showAccountHasRegistered();
                        // CountDownTimer.cancel() stops the ticks without calling onFinish.
                        // onFinish is therefore invoked directly to restore the button text and
                        // make it clickable again.
                        countTimer.cancel();
                        countTimer.onFinish();
                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(context, "验证码发送失败，请检查网络连接!");
                // The same cancel-then-finish pair runs on transport failure, so the user can
                // request a code again at once.
                countTimer.cancel();
                countTimer.onFinish();
            }
        });
    }

    private class MyCount extends CountDownTimer  {

        MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 界面已关闭时停止倒计时
            if (((Activity) context).isFinishing()) {
                cancel();
                return;
            }
            // Integer division shows whole seconds: 59500 ms left displays 59. The button is kept
            // unclickable on every tick.
            verificationCodeBtn.setText(String.valueOf(millisUntilFinished / 1000));
            verificationCodeBtn.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Runs both at natural expiry and when called directly from the SMS callback,
            // re-enabling the button for a resend.
            verificationCodeBtn.setText("重新发送");
            verificationCodeBtn.setClickable(true);
        }
    }

}
