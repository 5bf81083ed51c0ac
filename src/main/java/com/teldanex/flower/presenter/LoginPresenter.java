/*
 * Runs login for phone/password, QQ, Weibo and visitor accounts. Public entry points build a
 * LoginInfo tagged with a Login_Type_ constant. The private login(LoginInfo, Part3LoginInfo) picks
 * the token request to send, and handleTokenBean saves the token, device id and login info in
 * Repository before it routes on the response status. Status 0 sends the view to the main frame,
 * status 2 opens ChooseUniversityActivity, and any other status shows a toast. The device id is
 * read from SharedPreferences under "deviceId" at each use, with "" as the default. Visitor login
 * has its own request and handles its reply inline.
 */
package com.teldanex.flower.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.module.ILoginModule;
import com.teldanex.flower.module.bean.TokenBean;
import com.teldanex.flower.module.bean.VisitorBackInfo;
import com.teldanex.flower.module.imp.LoginModuleImp;
import com.teldanex.flower.module.loginCache.LoginInfo;
import com.teldanex.flower.module.loginCache.Part3LoginInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.EncryUtils;
import com.teldanex.flower.utils.LogUtil;
import com.teldanex.flower.utils.LogUtils;
import com.teldanex.flower.utils.SPUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.ILoginView;
import com.teldanex.flower.view.activity.ChooseUniversityActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class LoginPresenter extends BasePresenter {

    private ILoginModule mUserModule;
    private ILoginView mLoginView;
    private Context context;

    /**
     * These values go into LoginInfo.type and are sent to reqToken. In login(), 0 takes the
     * account/password branch and every other value takes the third-party branch.
     */
    public static final int Login_Type_Tel = 0;
    public static final int Login_Type_QQ = 1;
    public static final int Login_Type_Weibo = 2;
    public static final int Login_Type_Wechat = 3;
    public static final int Login_Type_visitor = 4;

    /**
     * The view must be a Context because it is cast for LoginModuleImp. Toasts, SharedPreferences
     * reads and startActivity all use the Context that the view returns.
     */
    public LoginPresenter(ILoginView iLoginView) {
        mUserModule = new LoginModuleImp((Context) iLoginView);
        this.mLoginView = iLoginView;
        this.context = mLoginView.getContext();
    }

    /**
     * The account is checked before the password, so if both are empty only "请输入账号" appears. The
     * password is MD5-hashed with EncryUtils before it goes into loginInfo, so the request never
     * carries the typed text.
     */
    public void login() {
        if (TextUtils.isEmpty(mLoginView.getUserTel())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入账号");
        } else if (TextUtils.isEmpty(mLoginView.getPassword())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入密码");
        } else {
            final LoginInfo loginInfo = new LoginInfo();
            loginInfo.type = Login_Type_Tel;
            loginInfo.account = mLoginView.getUserTel();
            loginInfo.password = EncryUtils.md5Encode(mLoginView.getPassword());

            // Passing null is allowed only because the Tel branch of login() never reads
            // part3LoginInfo.
            login(loginInfo, null);
        }
    }

    /**
     * part3LoginInfo must not be null, because the default branch of login() reads head_img, sex
     * and nickname from it.
     */
    public void qqLogin(String openId, Part3LoginInfo part3LoginInfo) {
        final LoginInfo loginInfo = new LoginInfo();
        loginInfo.type = Login_Type_QQ;
        loginInfo.openId = openId;

        login(loginInfo, part3LoginInfo);

    }

    public void weiboLogin(String openId, Part3LoginInfo part3LoginInfo) {
        final LoginInfo loginInfo = new LoginInfo();
        loginInfo.type = Login_Type_Weibo;
        loginInfo.openId = openId;
        // This overwrites sex on the caller's own object before it is sent and before it may be
        // stored in Repository.
        part3LoginInfo.sex = 2;

        login(loginInfo, part3LoginInfo);
    }

    private void login(final LoginInfo loginInfo, final Part3LoginInfo part3LoginInfo) {
        switch (loginInfo.type) {
            case Login_Type_Tel:
                mUserModule.reqToken(loginInfo.account, loginInfo.password, loginInfo.type, SPUtils.getString(context, "deviceId", ""), new IResponseCallback<TokenBean>() {
                    @Override
                    public void onSuccess(TokenBean data) {
                        handleTokenBean(data, loginInfo);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(context, "登录失败，检查网络连接！");
                    }
                });
                break;
            // Every type other than Tel ends up here, including any new constant, and
            // part3LoginInfo is dereferenced with no null check.
            default:
                // third-party login
                mUserModule.reqToken(loginInfo.openId, loginInfo.type, SPUtils.getString(context, "deviceId", ""), part3LoginInfo.head_img, part3LoginInfo.sex, part3LoginInfo.nickname, new IResponseCallback<TokenBean>() {
                    @Override
                    public void onSuccess(TokenBean data) {
                        handleTokenBean(data, loginInfo, part3LoginInfo);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Unlike the Tel branch, the throwable's text is put in front of the
                        // failure toast.
                        ToastUtils.showShort(context, t.toString() + "登录失败，检查网络连接！");
                    }
                });
                break;
        }
    }

    /**
     * Passes null third-party info, so handleTokenBean leaves the stored Part3LoginInfo as it was.
     */
    private void handleTokenBean(TokenBean data, LoginInfo loginInfo) {
        handleTokenBean(data, loginInfo, null);
    }

    /**
     * A null response does nothing and shows no toast. Login info, token and device id are saved
     * before the status check, so even a rejected status leaves them in Repository.
     */
    private void handleTokenBean(TokenBean data, LoginInfo loginInfo, Part3LoginInfo info) {
        if (data != null) {
            Repository.setLoginInfo(loginInfo);
            Repository.setToken(data.getToken());
            Repository.setDeviceId(SPUtils.getString(context, "deviceId", ""));
            LogUtil.info(LoginPresenter.this.getClass(), "保存设备ID===========" + SPUtils.getString(context, "deviceId", ""));
            // The push alias is bound whenever person info is present, whatever the status.
            if (data.getPersonInfo() != null) {
                bindUserId2Umeng(data.getPersonInfo().getUserId());
            }
            if (info != null) {
                Repository.setPart3LoginInfo(info);
            }

            if (data.getStatus() == 0) {
                LogUtil.info(LoginPresenter.this.getClass(), "不需要完善资料" + data.getPersonInfo().getUserId());
                Repository.setNeedCompeleteInfo(false);
                Repository.setPersonInfo(data.getPersonInfo());

                mLoginView.jumpToFrameActivity();
            } else if (data.getStatus() == 2) {
                // Status 2 marks the profile as incomplete and hands off to
                // ChooseUniversityActivity instead of the view.
                Repository.setNeedCompeleteInfo(true);
                LogUtil.info(LoginPresenter.this.getClass(), "保存设备deviceID===========" + SPUtils.getString(context, "deviceId", ""));

                Intent intent = new Intent(context, ChooseUniversityActivity.class);
                intent.putExtra("user_id", data.getPersonInfo().getUserId());
                // For QQ/Weibo, loginInfo.account was never set, so this extra is null. The
                // password is read again from the view, so it is the typed text and not the hash
                // in loginInfo. The "info" extra is added only for third-party logins.
                intent.putExtra("account", loginInfo.account);
                intent.putExtra("password", mLoginView.getPassword());
                intent.putExtra("from", "LoginActivity");
                if (info != null) {

                    intent.putExtra("info", info);
                }
                LogUtil.info(LoginPresenter.this.getClass(), "保存设备userID===========" + data.getPersonInfo().getUserId());
                context.startActivity(intent);

            } else {
                ToastUtils.showShort(context, data.getMessage());
            }
        }
    }

    /**
     * Registers userId as an exclusive alias on Umeng's PushAgent under a fixed alias type. The
     * SDK's result is only logged, and a failed bind does not affect login.
     */
    private void bindUserId2Umeng(String userId) {
        PushAgent mPushAgent = PushAgent.getInstance(context);

        LogUtils.i("将userID和友盟device_token绑定，方便推送通知");
        mPushAgent.addExclusiveAlias(userId,"YOUMUYOUYANG", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.i("绑定userid"+s);
            }
        });
    }

    /**
     * The request sends no credentials or device id. On a non-null reply it saves the login info,
     * token and device id, and it marks the profile complete before checking status. Only status 0
     * stores person info and opens the main frame.
     */
    public void visitorLogin() {
        final LoginInfo loginInfo = new LoginInfo();
        loginInfo.type = Login_Type_visitor;
        mUserModule.visitorLogin(new IResponseCallback<VisitorBackInfo>() {
            @Override
            public void onSuccess(VisitorBackInfo data) {
                if (data != null) {
                    Repository.setLoginInfo(loginInfo);
                    Repository.setToken(data.getToken());
                    Repository.setNeedCompeleteInfo(false);
                    Repository.setDeviceId(SPUtils.getString(context, "deviceId", ""));

                    if (data.getPersonInfo() != null) {
                        bindUserId2Umeng(data.getPersonInfo().getUserId());
                    }
                    if (data.getStatus() == 0) {

                        Repository.setPersonInfo(data.getPersonInfo());
                        mLoginView.jumpToFrameActivity();
                    } else {
                        ToastUtils.showShort(context, data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });

    }
}
