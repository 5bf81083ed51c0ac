/*
 * Collects a phone number, an SMS verification code and a new password, and passes them to
 * BindTelPresenter to bind the phone to the current account. Text watchers enable the send-code
 * button only for a valid mobile number and the next button only for a 6 to 16 character password.
 * Sending a code starts a 60-second CountTimer that shows the remaining seconds on the send button
 * and later re-enables it. When the presenter reports status 0 through showBindTelSuccess, the
 * cached LoginInfo account is set to the entered phone and the screen closes with result code 1.
 */
package com.teldanex.flower.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.BindTelBackInfo;
import com.teldanex.flower.module.loginCache.LoginInfo;
import com.teldanex.flower.presenter.BindTelPresenter;
import com.teldanex.flower.utils.EncryUtils;
import com.teldanex.flower.utils.NumUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IBindTelView;

public class BindTelActivity extends BaseActivity implements IBindTelView{


    @BindView(R.id.et_user_tel)
    EditText etUserTel;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.bt_send_verification_code)
    Button btSendVerificationCode;
    @BindView(R.id.et_user_new_psw)
    EditText etUserNewPsw;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Stays null until the first code is sent, so every use checks for null; each send replaces it
     * with a new 60-second timer.
     */
    private CountDownTimer countTimer;
    /**
     * rlCloseEye and rlOpenEye act as a pair, and the click handlers keep exactly one of them
     * visible to show whether the password is masked.
     */
    @BindView(R.id.rl_close_eye)
    RelativeLayout rlCloseEye;
    @BindView(R.id.rl_open_eye)
    RelativeLayout rlOpenEye;

    private BindTelPresenter bindTelPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it, and bind
        // must come before initData, which uses the bound fields.
        setContentView(R.layout.activity_bind_tel);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("手机账号绑定");
        // The presenter keeps this activity as its IBindTelView and reports back through
        // showBindTelSuccess.
        bindTelPresenter = new BindTelPresenter(this);
        initListener();
    }

    private void initListener() {
        etUserTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is read again and trimmed rather than using s, so surrounding spaces
                // do not make a valid number fail NumUtils.isMobileNO.
                String phoneNumber = etUserTel.getText().toString().trim();
                if (NumUtils.isMobileNO(phoneNumber)){
                    btSendVerificationCode.setTextColor(getResources().getColor(R.color.color_ff4c83));
                    btSendVerificationCode.setClickable(true);
                }else{
                    btSendVerificationCode.setClickable(false);
                    btSendVerificationCode.setTextColor(getResources().getColor(R.color.color_white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etUserNewPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String psw = etUserNewPsw.getText().toString().trim();
                if (!TextUtils.isEmpty(psw)){
                    // Accepts trimmed lengths 6 to 16: "abc12" (5) leaves the button gray and
                    // unclickable, "abc123" (6) enables it.
                    if (psw.length()>5&&psw.length()<17){
                        btNext.setClickable(true);
                        btNext.setBackgroundResource(R.drawable.shape_button_ff4c83);
                    }else{
                        btNext.setClickable(false);
                        btNext.setBackgroundResource(R.drawable.button_shape_gray);
                    }
                }else{
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.button_shape_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btSendVerificationCode.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                sendVerificationCode();
            }
        });
        btNext.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                bindTel();
            }
        });
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                finish();
            }
        });
        rlCloseEye.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                rlCloseEye.setVisibility(View.GONE);
                rlOpenEye.setVisibility(View.VISIBLE);
                // Close-eye click shows the password as plain text; the open-eye handler below
                // restores masking.
                etUserNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });
        rlOpenEye.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                rlCloseEye.setVisibility(View.VISIBLE);
                rlOpenEye.setVisibility(View.GONE);
                etUserNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }

    public void sendVerificationCode(){
        String tel = etUserTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)){
            ToastUtils.showShort(this,"请输入手机号");
        }else{
            // The timer starts as soon as the request is handed to the presenter, without waiting
            // for a reply.
            bindTelPresenter.sendCode(tel);
            // Runs for 60 000 ms with a tick every 1 000 ms; each tick writes the remaining whole
            // seconds onto the send button.
            countTimer = new CountTimer(60* 1000, 1000);
            countTimer.start();
        }
    }

    private void bindTel() {
        String tel = etUserTel.getText().toString().trim();
        String code = etVerificationCode.getText().toString().trim();
        String psw = etUserNewPsw.getText().toString().trim();
        // Checks run in order phone, code, empty password, then NumUtils.isPassword, and only the
        // first failure is shown as a toast.
        if (TextUtils.isEmpty(tel)){
            ToastUtils.showShort(this,"请输入手机号");
        }else if (TextUtils.isEmpty(code)){
            ToastUtils.showShort(this,"请输入验证码");
        }else if (TextUtils.isEmpty(psw)){
            ToastUtils.showShort(this,"请输入新密码");
        }else if (!NumUtils.isPassword(psw)){
            ToastUtils.showShort(this,"对不起，不能含有特殊字符！");
        }else{
            // The password is hashed with EncryUtils.md5Encode before it leaves the activity;
            // arguments go in the order phone, hash, code.
            bindTelPresenter.bindTel(tel,EncryUtils.md5Encode(psw),code);
        }
    }

    @Override
    public void showBindTelSuccess(BindTelBackInfo data) {
        ToastUtils.showShort(this,data.getMessage());
        if (countTimer != null) {
            countTimer.cancel();
            // cancel alone does not call onFinish, so it is called directly to reset the send
            // button to its resend text and make it clickable again.
            countTimer.onFinish();
        }
        // Any status other than 0 only shows the server message and leaves the screen open for
        // another attempt.
        if (data.getStatus() == 0) {
            LoginInfo loginInfo = Repository.getLoginInfo();
            // The account is updated in the cached LoginInfo and written back through
            // Repository.setLoginInfo so later reads see the new phone.
            loginInfo.account = etUserTel.getText().toString().trim();
            Repository.setLoginInfo(loginInfo);
            Intent intent =  new Intent(this,SettingsActivity.class);
            // Returns result code 1 to the caller, with an intent aimed at SettingsActivity as its
            // data.
            setResult(1,intent);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Stops pending ticks so the timer does not write to the button after the activity is
        // destroyed.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    class CountTimer extends CountDownTimer {

        CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 45 300 ms left shows "45".
            btSendVerificationCode.setText(String.valueOf(millisUntilFinished / 1000));
            btSendVerificationCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            btSendVerificationCode.setText("重新发送");
            btSendVerificationCode.setClickable(true);
        }
    }
}
