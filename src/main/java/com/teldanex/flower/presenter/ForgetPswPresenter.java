/*
 * Presenter for password reset by SMS code. sendVerificationCode requests a code and starts a
 * 60-second countdown on the view's button. findPsw checks the inputs, then checks the code's age
 * against oldTime, which is stamped when the SMS reply arrives, before it submits the reset. The
 * view must be an Activity, since it is cast to both Context and Activity.
 */
package com.teldanex.flower.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IForgetPswModule;
import com.teldanex.flower.module.bean.SMS;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.ForgetPswModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.EncryUtils;
import com.teldanex.flower.utils.LogUtils;
import com.teldanex.flower.utils.NumUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IForgetPswView;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPswPresenter extends BasePresenter {

    private IForgetPswView mForgetPswView;
    private IForgetPswModule mForgetPswModule;
    private Button verificationCodeBtn;          //验证码按钮
    /**
     * Holds 0 until an SMS reply arrives. A submit before that therefore sees a huge elapsed time
     * and is treated as expired.
     */
    private long oldTime;
    private MyCount mc;                          //倒计时

    public ForgetPswPresenter(IForgetPswView forgetPswView) {
        this.mForgetPswView = forgetPswView;
        mForgetPswModule = new ForgetPswModuleImp((Context) mForgetPswView);
        // The button is taken once here, so the countdown always updates this same instance.
        verificationCodeBtn = mForgetPswView.getVerificationCodeBtn();
    }

    /**
     * 忘记密码
     */
    public void findPsw() {
        // The checks run in order (phone, code, password, password format), and only the first
        // failing one is toasted.
        if (TextUtils.isEmpty(mForgetPswView.getUserTel())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入手机号");
        } else if (TextUtils.isEmpty(mForgetPswView.getVerificationCode())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入验证码");
        } else if (TextUtils.isEmpty(mForgetPswView.getNewPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入新密码");
        } else if (!NumUtils.isPassword(mForgetPswView.getNewPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "对不起，不能含有特殊字符！");
        } else {
            long newTime = System.currentTimeMillis();
            // Integer division truncates the time. A reply at 10:00:00.000 and a submit at
            // 10:01:00.900 gives 60, which is still valid, while 61 seconds or more counts as
            // expired.
            long timePass = (newTime - oldTime) / 1000;
            if (timePass > 60) {
                ToastUtils.showShort(BaseApplication.getContext(), "验证码已过期，请重新发送！");
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("account", mForgetPswView.getUserTel());
                map.put("verify", mForgetPswView.getVerificationCode());
                // Only the md5Encode form of the new password goes into the request map.
                map.put("passwd", EncryUtils.md5Encode(mForgetPswView.getNewPsw()));
                mForgetPswModule.findPsw(map, new IResponseCallback<SimpleBackInfo>() {
                    @Override
                    public void onSuccess(SimpleBackInfo data) {
                        if (data.getStatus() == 0) {
                            mForgetPswView.jumpToLoginActivity();
                        }
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(BaseApplication.getContext(), "请求失败,请检查网络连接！");
                    }
                });
            }
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode() {
        if (TextUtils.isEmpty(mForgetPswView.getUserTel())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入手机号");
        } else {
            // The request is asynchronous, so the countdown starts at once whatever the SMS
            // outcome turns out to be.
            sendCode();
            // Cancelling the old timer first keeps two countdowns from writing to the button at
            // the same time.
            if (mc != null) {
                mc.cancel();
            }
            mc = new MyCount(60 * 1000, 1000);
            mc.start();
        }
    }

    private void sendCode() {
        mForgetPswModule.sendSMS(mForgetPswView.getUserTel(), "RESET_PASSWD", new IResponseCallback<SMS>() {
            @Override
            public void onSuccess(SMS data) {
                ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                // The time is stamped on every delivered reply, whatever its message says. The
                // 60-second window therefore starts when the reply arrives, not when the button is
                // tapped.
                oldTime = System.currentTimeMillis();
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtils.e(t.getMessage());
                ToastUtils.showShort(BaseApplication.getContext(), "发送失败，请检查网络连接!");
            }
        });
    }

    /**
     * 倒计时
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * The view is cast to Activity so the timer can stop itself once the screen is closing.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // 界面已关闭时停止倒计时
            if (((Activity) mForgetPswView).isFinishing()) {
                cancel();
                return;
            }
            // Truncation shows, for example, 59 for 59 999 ms left. The button stays unclickable
            // until onFinish.
            verificationCodeBtn.setText(String.valueOf(millisUntilFinished / 1000));
            verificationCodeBtn.setClickable(false);
        }

        @Override
        public void onFinish() {
            verificationCodeBtn.setText("重新发送");
            verificationCodeBtn.setClickable(true);
        }
    }
}
