/*
 * Login screen offering phone-and-password, visitor, QQ, WeChat and Weibo sign-in. It hands the
 * final credentials or third-party profile to a LoginPresenter through the ILoginView methods.
 * Each third-party button shows a wait dialog, records openType and starts that platform's flow.
 * Results come back through onActivityResult, which uses openType to pass the intent to the
 * Tencent or Weibo SSO handler. For QQ, onComplete stores the token and openid, then fetches the
 * profile into a Part3LoginInfo; for Weibo, a valid token triggers a profile request that
 * SinaRequestListener turns into the same object, with one mDialog shared by all flows.
 */
package com.teldanex.flower.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.OpenBuilder;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.loginCache.Part3LoginInfo;
import com.teldanex.flower.presenter.LoginPresenter;
import com.teldanex.flower.utils.APPUtils;
import com.teldanex.flower.utils.DialogHelper;
import com.teldanex.flower.utils.LogUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.ILoginView;
import com.teldanex.flower.weibo.AccessTokenKeeper;
import com.teldanex.flower.weibo.UsersAPI;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IUiListener so the Tencent SDK can report the QQ login result straight to onComplete,
 * onError and onCancel below.
 */
public class LoginActivity extends BaseActivity  implements ILoginView, IUiListener{

    @BindView(R.id.et_user_tel)
    EditText etUserTel;
    @BindView(R.id.et_user_psw)
    EditText etUserPsw;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.bt_visitor_login)
    Button btVisitorLogin;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @BindView(R.id.tv_tel_register)
    TextView tvTelRegister;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    /**
     * Kept from the last Weibo login call so onActivityResult can pass the authorization result
     * back to it.
     */
    private SsoHandler mSsoHandler;
    @BindView(R.id.iv_login_weixin)
    ImageView ivLoginWeixin;
    @BindView(R.id.iv_login_weibo)
    ImageView ivLoginWeibo;

    /**
     * Tencent instance from the latest QQ login, needed by the result handler, token storage and
     * the profile request.
     */
    private Tencent mTencent;
    /**
     * 记录用户按返回键的时间
     */
    private long mBackPressedTime;
    /**
     * 用于UI弹出等待框
     */
    private ProgressDialog mDialog;
    public static final String TAG = "LoginActivity";
    private IUiListener loginListener;
    private IUiListener userInfoListener;
    private UserInfo userInfo;
    /**
     * 点击登陆的类型 qq 微信 微博等
     */
    private int openType;
    private String qq_openId;

    private static final String scope = "all";

    private LoginPresenter loginPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_login);
        //绑定所有view
        ButterKnife.bind(this);
        //加入到应用的统一管理
        BaseApplication.getApp().addActivity(this);
        initData();
    }

    private void initData() {
        // The constant-first equals means a launch without the extra gets the normal layout. In
        // visitor mode, a cancel icon that only finishes this screen replaces the visitor-login
        // button.
        String mode = getIntent().getStringExtra("mode");
        if("visitor".equals(mode)){
            ivCancle.setVisibility(View.VISIBLE);
            btVisitorLogin.setVisibility(View.GONE);
        }
        loginPresenter = new LoginPresenter(this);
        // Each action button routes its action through the onNoDoubleClickView callback of
        // NoDoubleClickListenerView; only the cancel icon uses a plain OnClickListener.
        btLogin.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                login();
            }
        });
        tvForgetPsw.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                jumpTorForgetPswActivity();
            }
        });
        tvTelRegister.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                jumpTorRegisterActivity();
            }
        });
        ivLoginQq.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                qqLogin();
            }
        });
        ivLoginWeixin.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                weixinLogin();
            }
        });
        ivLoginWeibo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                weiboLogin();
            }
        });
        btVisitorLogin.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                visitorLogin();
            }
        });
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /***
     * 游客登陆
     */
    private void visitorLogin(){
        loginPresenter.visitorLogin();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getUserTel() {
        // Both getters trim, so leading or trailing spaces in the phone or password field are
        // dropped before the presenter gets them; an empty field gives an empty string.
        return etUserTel.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etUserPsw.getText().toString().trim();
    }
    /***
     * 普通登陆
     */
    @Override
    public void  login(){
        // No input is passed here; the presenter was built with this view, and the ILoginView
        // getters above expose the field contents.
        loginPresenter.login();
    }
    /**
     * QQ登陆
     */
    @Override
    public void qqLogin() {
        showWaitDialog("正在启动QQ");
        // openType 1 marks QQ, 2 Weibo and 3 WeChat; onActivityResult reads it to decide which SDK
        // gets the returned intent.
        openType = 1;
        //QQ登陆
        mTencent = OpenBuilder.with(this).useTencent("YOUR_QQ_APP_ID").login(
                this,new OpenBuilder.Callback() {
            // Only failure closes the dialog here; on success it stays until the Tencent result
            // reaches onComplete, onError or onCancel, or until onStop.
            @Override
            public void onFailed() {
                hideWaitDialog();
            }
            @Override
            public void onSuccess() { }
            });

    }

    @Override
    public void weixinLogin() {
        showWaitDialog("正在启动微信");
        openType = 3;
        // Failure is reported to the user as the app not being installed; success just closes the
        // dialog, since onActivityResult has no WeChat branch.
        OpenBuilder.with(this).useWechat("YOUR_WECHAT_APP_ID").login(new OpenBuilder.Callback() {
            @Override
            public void onFailed() {
                hideWaitDialog();
                ToastUtils.showShort(LoginActivity.this,"抱歉,您未安装该应用,不能登录");
            }

            @Override
            public void onSuccess() { hideWaitDialog();}
        });
    }

    @Override
    public void weiboLogin() {
        showWaitDialog("正在启动微博");
        openType = 2;
        mSsoHandler = OpenBuilder.with(this).useWeibo("YOUR_WEIBO_APP_KEY").login(new WeiboAuthListener(){
            @Override
            public void onComplete(Bundle bundle){
                hideWaitDialog();
                // A valid session is saved through AccessTokenKeeper, then used to request the
                // profile by the numeric uid, and SinaRequestListener finishes the login. Without
                // a valid session, an authorization-failed toast is shown and the activity is
                // finished.
                Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
                if (accessToken.isSessionValid()) {
                    AccessTokenKeeper.writeAccessToken(LoginActivity.this, accessToken);
                    UsersAPI mUsersAPI = new UsersAPI(LoginActivity.this, "YOUR_WEIBO_APP_KEY", accessToken);
                    long uid = Long.parseLong(accessToken.getUid());
                    mUsersAPI.show(uid, new SinaRequestListener());
                } else {
                    String message = "授权失败";
                    Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                e.printStackTrace();
                hideWaitDialog();
            }

            @Override
            public void onCancel()
            {
                hideWaitDialog();
            }});
    }

    @Override
    public void jumpToFrameActivity() {
        // loadBanner is set before the frame screen starts, and the extra tells that screen the
        // launch came from login; this activity is not finished here.
        BaseApplication.loadBanner = true;
        Intent intent = new Intent(this,FrameActivity.class);
        intent.putExtra("from","LoginActivity");
        startActivity(intent);
    }

    @Override
    public void jumpTorRegisterActivity() {
        jumpToSpicalActivity(RegisterActivity.class);
    }

    @Override
    public void jumpTorForgetPswActivity() {
        jumpToSpicalActivity(ForgetPswActivity.class);
    }

    /**
     * Starts the given activity class with no extras.
     */
    public void jumpToSpicalActivity(Class clazz){
        startActivity(new Intent(this,clazz));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any wait dialog once the screen is hidden, for example when the QQ app comes to
        // the front, so it is not still showing when the user returns.
        hideWaitDialog();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling goes only to the helper, whose result is returned; super.onKeyDown is never
        // called.
        return APPUtils.exitAPPOnDoubleClick(keyCode,event);
    }

    @Override
    public void onBackPressed() {
        boolean isDoubleClick = true;
        if (isDoubleClick) {
            // Two presses within 3000 ms of uptime exit the app. A press at 10000 ms stores the
            // time and shows the prompt; a second press at 12500 ms gives 2500 < 3000 and calls
            // AppExit, while one at 14000 ms would instead restart the window.
            long curTime = SystemClock.uptimeMillis();
            if ((curTime - mBackPressedTime) < (3 * 1000)) {
                BaseApplication.getApp().AppExit();
            } else {
                mBackPressedTime = curTime;
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_LONG).show();
            }
        } else {
            //否则就直接退出了
            BaseApplication.getApp().AppExit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both handlers run for every result, but each checks openType and its own SDK object, so
        // only the flow started last reacts.
        tencentOnActivityResult(data);
        weiBoOnActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode,resultCode,data);
    }

    /***
     * 微博登陆 回来返回码
     * @param data
     */
    private void weiBoOnActivityResult(int requestCode,int resultCode, Intent data) {
        if((openType == 2)&&(mSsoHandler!=null)){
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /***
     * qq登陆 回来 返回码
     * @param data
     */
    private void tencentOnActivityResult(Intent data) {
        //返回qq登陆
        if((openType == 1)&&(mTencent != null)){
            // Passing this activity as the listener routes the parsed result to onComplete,
            // onError or onCancel below.
            mTencent.handleLoginData(data, this);
        }
    }

    @Override
    public void onComplete(Object o) {
        hideWaitDialog();
        JSONObject response = (JSONObject) o;
        // An empty JSON object such as {} counts as failure: a toast is shown, and neither is the
        // token stored nor the profile requested.
        if (null != response && response.length() == 0) {
            ToastUtils.showShort(this, "返回为空,登录失败");
            return;
        }
        // 保存token跟openId
        initOpenidAndToken(response);
        // Token and openid must be set first, because updateUserInfo only proceeds on a valid
        // Tencent session and builds UserInfo from its token.
        updateUserInfo();
    }

    @Override
    public void onError(UiError uiError) {
        hideWaitDialog();
    }

    @Override
    public void onCancel() {
        hideWaitDialog();
    }

    /**
     * 获取QQ用户信息后登录
     */
    private void updateUserInfo() {
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                // Errors and cancels of the profile request are ignored, so the user gets no
                // message for them.
                @Override
                public void onError(UiError e) {

                }

                @Override
                public void onComplete(final Object response) {
                    try {
                        // nickname, figureurl_qq_2 and gender must all be present; a missing one
                        // throws, the exception is logged, and the presenter is not called. Gender
                        // becomes 1 only when it equals 男 ignoring case, otherwise 2. Type 1 is
                        // the value this class uses for QQ, and 2 for Weibo.
                        JSONObject jo = (JSONObject) response;
                        String nickName = jo.getString("nickname");
                        String headUrl = jo.getString("figureurl_qq_2");
                        String gender = jo.getString("gender");
                        Part3LoginInfo info = new Part3LoginInfo();
                        info.type = 1;
                        info.nickname = nickName;
                        info.head_img = headUrl;
                        info.sex = gender.compareToIgnoreCase("男") == 0 ? 1 : 2;
                        loginPresenter.qqLogin(mTencent.getOpenId(), info);
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }
                }

                @Override
                public void onCancel() {

                }
            };
            userInfo = new UserInfo(this, mTencent.getQQToken());
            userInfo.getUserInfo(listener);

        }
    }

    /**
     * 初始化存储token跟openid
     * @param jsonObject
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // The token, expiry and openid are stored only if all three are non-empty. A missing
            // key throws JSONException, which is swallowed, so the Tencent session stays
            // unchanged.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch(Exception e) {
        }
    }



    protected void showWaitDialog(String message) {
        // An existing dialog is reused as it is, so it keeps the message from the call that
        // created it; a new message only takes effect after hideWaitDialog has cleared the field.
        if(mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(this, message, true);
        }
        mDialog.show();
    }

    protected void hideWaitDialog() {
        if(mDialog != null) {
            // The field is cleared before cancel, so repeat calls do nothing and the next
            // showWaitDialog builds a fresh dialog; exceptions from cancel are printed and
            // swallowed.
            ProgressDialog temp = mDialog;
            mDialog = null;
            try {
                temp.cancel();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 微博认证授权回调类。
     */

    class AuthListener implements WeiboAuthListener {

        /**
         * Same token handling as the inline listener in weiboLogin, except that an SDK exception
         * here also shows the authorization-failed toast.
         */
        @Override
        public void onComplete(Bundle values) {
            hideWaitDialog();
            // 从 Bundle 中解析 Token
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
            if (accessToken.isSessionValid()) {
                // 保存 Token
                AccessTokenKeeper.writeAccessToken(LoginActivity.this, accessToken);
                UsersAPI mUsersAPI = new UsersAPI(LoginActivity.this, "YOUR_WEIBO_APP_KEY", accessToken);
                long uid = Long.parseLong(accessToken.getUid());
                mUsersAPI.show(uid, new SinaRequestListener());
            } else {
                String message = "授权失败";
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
                finish();
            }
        }

        @Override
        public void onCancel() {
            hideWaitDialog();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            hideWaitDialog();
            String message = "授权失败";
            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses the Weibo profile response as a JSON string and maps name, avatar_hd and gender into
     * a type-2 Part3LoginInfo. It passes that object with idstr to the presenter; gender m,
     * ignoring case, becomes 1 and anything else 2. A JSON error or a request exception shows the
     * authorization-failed toast instead.
     */
    public class SinaRequestListener implements RequestListener {
        @Override
        public void onComplete(String response) {
            hideWaitDialog();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String weboId = jsonObject.getString("idstr");
                Part3LoginInfo info = new Part3LoginInfo();
                info.type = 2;
                info.nickname = jsonObject.getString("name");
                info.head_img = jsonObject.getString("avatar_hd");
                info.sex = (jsonObject.getString("gender").compareToIgnoreCase("m") == 0?1:2);
                loginPresenter.weiboLogin(weboId, info);

            } catch (JSONException e) {
                String message = "授权失败";
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            hideWaitDialog();
            String message = "授权失败";
            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
        }
    }
}
