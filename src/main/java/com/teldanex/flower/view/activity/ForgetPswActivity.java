/*
 * Drives the password-recovery screen. It binds the phone, code and new-password fields with
 * ButterKnife, and hands the send-code and complete taps to a ForgetPswPresenter built with this
 * activity as its IForgetPswView. The presenter reaches the inputs through the trimmed getters and
 * the send button through getVerificationCodeBtn. While the user types, two text watchers gate the
 * buttons: the send button follows NumUtils.isMobileNO on the phone number, and the complete
 * button follows the new password's length. Views must be bound before initData runs, because
 * every listener and watcher uses the bound fields.
 */
package com.teldanex.flower.view.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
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
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.presenter.ForgetPswPresenter;
import com.teldanex.flower.utils.NumUtils;
import com.teldanex.flower.view.IForgetPswView;

/**
 * 找回密码界面
 */
public class ForgetPswActivity extends BaseActivity implements IForgetPswView{
    public static final String TAG = "ForgetPswActivity";
    @BindView(R.id.et_user_tel)
    EditText etUserTel;
    @BindView(R.id.bt_send_verification_code)
    Button btSendVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_user_new_psw)
    EditText etUserNewPsw;
    @BindView(R.id.bt_complete)
    Button btComplete;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_close_eye)
    RelativeLayout rlCloseEye;
    @BindView(R.id.rl_open_eye)
    RelativeLayout rlOpenEye;
    /**
     * Created in initData with this activity as its view; the send-code and complete handlers
     * forward to it, so it has to exist before any tap can be handled.
     */
    private ForgetPswPresenter forgetPswPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpsw);
        // Must come after setContentView and before initData, otherwise the @BindView fields are
        // still null when listeners and watchers are attached to them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        tvBack.setText("登录");
        tvTitle.setText("密码找回");
        forgetPswPresenter = new ForgetPswPresenter(this);
        // Listeners are attached only after the presenter exists, because the click handlers call
        // into it.
        initListener();
        // Read once, before any watcher has run, so it keeps the send button's text colours from
        // the layout and can be restored whenever the number stops validating.
        final ColorStateList defaultCodeBtnColors = btSendVerificationCode.getTextColors();
        etUserTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed field through getUserTel rather than using s, so spaces at
                // either end do not affect validation.
                String phoneNumber = getUserTel();
                // The button only becomes pink and clickable once the number validates; an invalid
                // number disables it and restores its original colour.
                if(NumUtils.isMobileNO(phoneNumber)){
                    btSendVerificationCode.setTextColor(getResources().getColor(R.color.color_ff4c83));
                    btSendVerificationCode.setClickable(true);
                }else {
                    btSendVerificationCode.setClickable(false);
                    btSendVerificationCode.setTextColor(defaultCodeBtnColors);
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
                // An empty field disables the button and turns it gray.
                if (!TextUtils.isEmpty(getNewPsw())){
                    // Accepts 6 to 16 trimmed characters: "abc12" (5) leaves the button gray,
                    // "abc123" (6) turns it pink and clickable, and a 17-character entry turns it
                    // gray again.
                    if (getNewPsw().length() > 5 && getNewPsw().length() < 17){
                        btComplete.setClickable(true);
                        btComplete.setBackgroundResource(R.drawable.shape_button_ff4c83);
                    }
                    else{
                        btComplete.setClickable(false);
                        btComplete.setBackgroundResource(R.drawable.button_shape_gray);
                    }
                } else {
                    btComplete.setClickable(false);
                    btComplete.setBackgroundResource(R.drawable.button_shape_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Wires all five click targets; the two eye layouts swap with each other, so after either one
     * is tapped exactly one of them is visible.
     */
    private void initListener(){
        //发送验证码
        btSendVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerificationCode();
            }
        });
        //找回密码
        btComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPsw();
            }
        });
        //返回
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToLoginActivity();
            }
        });
        //眼睛闭/开
        rlCloseEye.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Swaps the closed eye for the open one; HideReturnsTransformationMethod then
                // shows the password as plain text.
                rlCloseEye.setVisibility(View.GONE);
                rlOpenEye.setVisibility(View.VISIBLE);
                etUserNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });
        //眼睛开/闭
        rlOpenEye.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Reverses the closed-eye handler, and PasswordTransformationMethod masks the
                // characters again.
                rlCloseEye.setVisibility(View.VISIBLE);
                rlOpenEye.setVisibility(View.GONE);
                etUserNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }

    /**
     * All three getters trim their value, so a field holding only spaces reads as an empty string.
     */
    @Override
    public String getUserTel() {
        return etUserTel.getText().toString().trim();
    }

    @Override
    public String getVerificationCode() {
        return etVerificationCode.getText().toString().trim();
    }

    @Override
    public String getNewPsw() {
        return etUserNewPsw.getText().toString().trim();
    }

    /**
     * Only forwards to the presenter; this class itself does no checking of the code or the
     * password at this point.
     */
    @Override
    public void sendVerificationCode() {
        forgetPswPresenter.sendVerificationCode();
    }

    @Override
    public void findPsw() {
        forgetPswPresenter.findPsw();
    }

    /**
     * Just finishes this activity and returns to the screen beneath it, whereas
     * jumpToLoginActivity starts LoginActivity through the base-class helper.
     */
    @Override
    public void backToLoginActivity() {
        ForgetPswActivity.this.finish();
    }

    @Override
    public void jumpToLoginActivity() {
        jumpToSpecialActivity(ForgetPswActivity.this, LoginActivity.class);
    }

    /**
     * Exposes the bound send button through IForgetPswView, so code holding only the view
     * interface can act on the button.
     */
    @Override
    public Button getVerificationCodeBtn() {
        return btSendVerificationCode;
    }
}
