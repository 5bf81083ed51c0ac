/*
 * Completes a WeChat login in three chained network steps. The authorization code is exchanged for
 * an access token, the token and openid fetch the WeChat profile, and the openid with that profile
 * is sent to the app's login endpoint for an app token. Each failure along the way shows a toast
 * and sends the view back to the login screen. On a status 0 or 2 response, the login info, the
 * token and the profile are saved in Repository and the user id is bound as a push alias. The view
 * then opens either the main frame or university selection, depending on that status.
 */
package com.teldanex.flower.presenter;

import android.content.Context;
import android.content.Intent;

import com.teldanex.flower.common.Repository;
import com.teldanex.flower.module.ILoginModule;
import com.teldanex.flower.module.IWechatModule;
import com.teldanex.flower.module.bean.TokenBean;
import com.teldanex.flower.module.bean.WechatToken;
import com.teldanex.flower.module.bean.WechatUserInfo;
import com.teldanex.flower.module.imp.LoginModuleImp;
import com.teldanex.flower.module.imp.WechatModuleImp;
import com.teldanex.flower.module.loginCache.LoginInfo;
import com.teldanex.flower.module.loginCache.Part3LoginInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.LogUtils;
import com.teldanex.flower.utils.SPUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.activity.ChooseUniversityActivity;
import com.teldanex.flower.wxapi.IWXEntryView;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class WechatPresenter {
    private Context context;

    private IWXEntryView mWXEntryView;

    private IWechatModule mWechatModule;
    private ILoginModule mUserModule;

    public WechatPresenter(IWXEntryView iwxEntryView) {
        mWXEntryView = iwxEntryView;

        // Both modules take the view cast to Context, while toasts and activity starts use
        // getContext(), so the view must be a Context and also supply one.
        mWechatModule = new WechatModuleImp((Context) iwxEntryView);
        mUserModule = new LoginModuleImp((Context) iwxEntryView);
        context = iwxEntryView.getContext();
    }

    /**
     * 拿到wechat user info
     */
    public void getWechatInfo(String code) {
        mWechatModule.wechat_access_token(code, new IResponseCallback<WechatToken>() {
            @Override
            public void onSuccess(WechatToken data) {
                // A null token response is handled like a network failure, so the profile request
                // is only made once a token is in hand.
                if (data == null) {
                    ToastUtils.showShort(context, "登录失败，检查网络连接！");
                    mWXEntryView.jumpToLoginActivity();
                    return;
                }
                // The inner data is the WechatUserInfo and shadows the token, so it is the
                // profile's openid, not the token's, that login receives.
                mWechatModule.wechat_userinfo(data.access_token, data.openid, new IResponseCallback<WechatUserInfo>() {
                    @Override
                    public void onSuccess(WechatUserInfo data) {
                        Part3LoginInfo info = new Part3LoginInfo();
                        // Type 3 is the same value login sets on its LoginInfo.
                        info.type = 3;
                        info.nickname = data.nickname;
                        info.head_img = data.headimgurl;
                        info.sex = data.sex;

                        login(data.openid, info);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(context, "登录失败，检查网络连接！");
                        mWXEntryView.jumpToLoginActivity();
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(context, "登录失败，检查网络连接！");
                mWXEntryView.jumpToLoginActivity();
            }
        });
    }

    /**
     * 登录，获取Token 在Response callback里处理
     */
    public void login(String openId, Part3LoginInfo part3LoginInfo) {
        // loginInfo is final so the anonymous callback can capture it and pass it to
        // handleTokenBean, which stores it only for status 0 or 2.
        final LoginInfo loginInfo = new LoginInfo();
        loginInfo.type = 3;
        loginInfo.openId = openId;
        // The device id is read through SPUtils under the key deviceId, with an empty string as
        // the default.
        mUserModule.reqToken(loginInfo.openId, loginInfo.type,
                SPUtils.getString(context, "deviceId", ""), part3LoginInfo.head_img,
                part3LoginInfo.sex, part3LoginInfo.nickname, new IResponseCallback<TokenBean>() {
                    @Override
                    public void onSuccess(TokenBean data) {
                        handleTokenBean(data, loginInfo, part3LoginInfo);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(context, "登录失败，检查网络连接！");
                        mWXEntryView.jumpToLoginActivity();
                    }
                });
    }

    /**
     * 获取到正确的Token后处理结果。
     */
    private void handleTokenBean(TokenBean tokenBean, LoginInfo loginInfo, Part3LoginInfo part3LoginInfo) {
        // Login info, token and third-party info are stored only for a non-null response whose
        // status is 0 or 2. Any other response returns to the login screen.
        if (tokenBean == null || (tokenBean.getStatus() != 0 && tokenBean.getStatus() != 2)) {
            ToastUtils.showShort(context, "登录失败！");
            mWXEntryView.jumpToLoginActivity();
            return;
        }
        // Given the guard above, this block runs only for status 0 or 2.
        if (tokenBean != null) {
            Repository.setLoginInfo(loginInfo);
            Repository.setToken(tokenBean.getToken());
            if (part3LoginInfo != null) {
                Repository.setPart3LoginInfo(part3LoginInfo);
            }
            // The push alias is bound whenever person info is present, for either status.
            if (tokenBean.getPersonInfo() != null)
                bindUserId2Umeng(tokenBean.getPersonInfo().getUserId());

            // Status 0 stores the profile and opens the main frame. Status 2 marks the profile as
            // incomplete and opens university selection. Any other status was handled above.
            if (tokenBean.getStatus() == 0) {
                Repository.setPersonInfo(tokenBean.getPersonInfo());
                Repository.setNeedCompeleteInfo(false);
                mWXEntryView.jumpToFrameActivity();
            } else if (tokenBean.getStatus() == 2) {
                Repository.setNeedCompeleteInfo(true);
                // Starts university selection from the presenter's context. The intent carries
                // from set to LoginActivity and, when present, the WeChat profile under info.
                Intent intent = new Intent(context, ChooseUniversityActivity.class);
                intent.putExtra("from", "LoginActivity");

                if (part3LoginInfo != null)
                    intent.putExtra("info", part3LoginInfo);
                context.startActivity(intent);
            }
        }
    }

    /**
     *
     * @param userId 将userID和友盟device_token绑定，方便推送通知
     */
    public void bindUserId2Umeng(String userId) {
        // The bind result arrives only in the empty callback below, so callers get no success or
        // failure signal.
        PushAgent mPushAgent = PushAgent.getInstance(context);
        LogUtils.i("将userID和友盟device_token绑定，方便推送通知");
        // Binds userId as an exclusive alias of type "YOUMUYOUYANG", the type log out removes. The
        // result passed to onMessage is not inspected.
        mPushAgent.addExclusiveAlias(userId, "YOUMUYOUYANG", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });
    }
}
