/*
 * Runs the account registration screen, which collects a phone number, an SMS verification code, a
 * password and an agreement checkbox. Sending codes and registering are handed to a
 * RegisterPresenter, which reads the fields back through the IRegisterView getters. onCreate
 * inflates the layout and binds the views, then initData wires the click handlers, the text
 * watchers that gate the two buttons, and a content observer on the SMS provider that fills in the
 * code when a matching unread message arrives. The observer registered in initData is unregistered
 * in onDestroy, so the two calls must stay paired.
 */
package com.teldanex.flower.view.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.RegisterBackInfo;
import com.teldanex.flower.presenter.RegisterPresenter;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.NumUtils;
import com.teldanex.flower.view.IRegisterView;

public class RegisterActivity extends BaseActivity implements IRegisterView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_user_tel)
    EditText etUserTel;
    @BindView(R.id.bt_send_verification_code)
    Button btSendVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_user_new_psw)
    EditText etUserNewPsw;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_close_eye)
    RelativeLayout rlCloseEye;
    @BindView(R.id.rl_open_eye)
    RelativeLayout rlOpenEye;
    @BindView(R.id.tv_argeement)
    TextView tvArgeement;
    @BindView(R.id.iv_gouxuan)
    ImageView ivGouxuan;

    /**
     * Kept in a field so onDestroy can unregister the same observer instance that initData
     * registered.
     */
    private SmsContent content;
    /**
     * Created in initData after the views are bound; the send-code and next buttons forward to it,
     * so it must exist before either can be clicked.
     */
    private RegisterPresenter registerPresenter;
    /**
     * 　 * 当前是否选择
     */
    private boolean checked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before initData, which dereferences every annotated view field.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("登录");
        tvTitle.setText("账户注册");
        initListener();
        // The no-argument Handler is created on the main thread, so onChange is delivered there
        // and may set etVerificationCode directly.
        content = new SmsContent(new Handler());
        //注册短信变化监听
        this.getContentResolver().registerContentObserver(Uri.parse("content://SMS/"), true, content);
        registerPresenter = new RegisterPresenter(this);
        // Re-checks the trimmed phone number on every keystroke and makes the send-code button
        // clickable only while NumUtils.isMobileNO accepts it.
        etUserTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNumber = getUserTel();
                if (NumUtils.isMobileNO(phoneNumber)) {
                    btSendVerificationCode.setTextColor(getResources().getColor(R.color.color_ff4c83));
                    btSendVerificationCode.setClickable(true);
                } else {
                    btSendVerificationCode.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Gates the next button on the trimmed password length. Example: 'abc12' (5 characters)
        // stays grey, 'abc123' (6) turns on, and a 17-character value turns off again.
        etUserNewPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(getNewPsw())) {
                    // The bounds > 5 and < 17 give the inclusive range 6 to 16; empty input is
                    // handled by the outer else with the same grey, unclickable result.
                    if (getNewPsw().length() > 5 && getNewPsw().length() < 17) {
                        btNext.setClickable(true);
                        btNext.setBackgroundResource(R.drawable.shape_button_ff4c83);
                    } else {
                        btNext.setClickable(false);
                        btNext.setBackgroundResource(R.drawable.button_shape_gray);
                    }
                } else {
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.button_shape_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListener() {
        // Both action buttons only forward to the IRegisterView methods, so the presenter decides
        // what a send or a register does.
        btSendVerificationCode.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                sendVerificationCode();
            }
        });
        btNext.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                register();
            }
        });
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                backToLoginActivity();
            }
        });
        // Only one eye layout is visible at a time. Tapping the closed eye shows the password as
        // plain text and swaps in the open eye, and the open eye's handler reverses both steps.
        rlCloseEye.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                rlCloseEye.setVisibility(View.GONE);
                rlOpenEye.setVisibility(View.VISIBLE);
                etUserNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });
        rlOpenEye.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                rlCloseEye.setVisibility(View.VISIBLE);
                rlOpenEye.setVisibility(View.GONE);
                etUserNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        // Opening the agreement does not finish this screen, so the user comes back to the
        // filled-in form.
        tvArgeement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, AppAgreementActivity.class));
            }
        });
        ivGouxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedStatus();
            }
        });
    }

    /**
     * Reacts to changes under the SMS provider by reading the newest unread message from one fixed
     * sender address. It puts the code that NumUtils.getDynamicPassword extracts from that message
     * into the verification field.
     */
    class SmsContent extends ContentObserver {
        /**
         * Held as a field so onChange can close it on old platform versions; a managedQuery cursor
         * is otherwise left to the activity to manage.
         */
        private Cursor cursor = null;

        public SmsContent(Handler handler) {
            super(handler);
        }

        //当短信发生变化的时候，会触发这个方法的回调
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            //读取收信箱的所有短信信息
            cursor = managedQuery(Uri.parse("content://SMS/inbox"), new String[]{"_id", "address", "read", "body"},
                    " address=? and read=?", new String[]{"1069017078", "0"}, "_id desc");
            //有短信改变就读取当前这条
            if (cursor != null && cursor.getCount() > 0) {
                ContentValues values = new ContentValues();
                values.put("read", "1");
                // Sorting by _id descending puts the newest message first, so a single moveToNext
                // from before the first row lands on it.
                cursor.moveToNext();
                int smsbodyColumn = cursor.getColumnIndex("body");
                String smsBody = cursor.getString(smsbodyColumn);
                // Runs on the main thread through the Handler given at construction, which is what
                // allows the EditText to be touched here.
                etVerificationCode.setText(NumUtils.getDynamicPassword(smsBody));
            }
            //获取完毕后关闭，注意版本兼容
            if (cursor != null && Build.VERSION.SDK_INT < 14) {
                cursor.close();
            }
        }
    }

    /**
     * 　 * 改变按钮的状态
     */
    public void checkedStatus() {
        // Swaps the flag and image together: true becomes false with the gouxuan image, and false
        // becomes true with gouxuanred.
        if (checked) {
            ivGouxuan.setImageResource(R.drawable.gouxuan);
            checked = false;
        } else {
            ivGouxuan.setImageResource(R.drawable.gouxuanred);
            checked = true;
        }
    }

    /**
     * 　 * 获取当前是否选择
     */
    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getUserTel() {
        // The text watchers validate, and the presenter reads, the same trimmed values, so
        // surrounding spaces never affect a check.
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

    @Override
    public Button getVerificationCodeBtn() {
        // Exposed so the presenter can act on the button directly rather than through this
        // activity.
        return btSendVerificationCode;
    }

    @Override
    public void sendVerificationCode() {
        registerPresenter.sendVerificationCode();
    }

    @Override
    public void backToLoginActivity() {
        // Finishes after starting LoginActivity so that pressing back does not return to this
        // form.
        jumpToSpecialActivity(this, LoginActivity.class);
        finish();
    }

    @Override
    public void jumpToChooseUniversityActivity(RegisterBackInfo data) {
        // Passes the new user id, login_type 0, and the trimmed password and phone number (as
        // account). It then finishes, so back from the next screen does not reopen this form.
        Intent intent = new Intent(this, ChooseUniversityActivity.class);
        intent.putExtra("user_id", data.getUser_id());
        intent.putExtra("login_type", 0);
        intent.putExtra("password", etUserNewPsw.getText().toString().trim());
        intent.putExtra("account", etUserTel.getText().toString().trim());
        startActivity(intent);
        finish();
    }

    @Override
    public void register() {
        registerPresenter.register();
    }

    @Override
    public void showAccountHasRegistered() {
        // Offers three exits for an already-registered number. Going to login or to password
        // recovery finishes this screen. Changing the account clears and refocuses the phone
        // field, which also fires the phone watcher and makes the send-code button unclickable
        // again.
        new DialogManager(this).alertAccountHasRegisteredDialog(true, new DialogManager.OnClickAccountHasRegisterCallback() {
            @Override
            public void onClickLoginDirectly(AlertDialog dialog) {
                dialog.dismiss();
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onClickChangeAccount(AlertDialog dialog) {
                dialog.dismiss();
                etUserTel.setText("");
                etUserTel.requestFocus();
            }

            @Override
            public void onClickFindPsw(AlertDialog dialog) {
                dialog.dismiss();
                startActivity(new Intent(RegisterActivity.this, ForgetPswActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the provider would keep calling into the observer after the activity is
        // destroyed.
        this.getContentResolver().unregisterContentObserver(content);
    }
}
