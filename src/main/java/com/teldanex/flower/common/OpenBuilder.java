/*
 * Starts third-party login for QQ, WeChat or Weibo from an activity. with() only keeps the
 * activity, and each use method wraps it with an app id or key in a per-platform operator whose
 * login starts that platform's authorization. The QQ and Weibo logins hand back an object the
 * caller needs in onActivityResult, while WeChat's result arrives in a separate activity.
 */
package com.teldanex.flower.common;

import android.app.Activity;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.teldanex.flower.utils.RandomUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * 第三方登录入口：OpenBuilder.with(activity).useTencent(appId) / useWechat(appId) / useWeibo(appKey)，再调用login。
 */
public class OpenBuilder {

    /**
     * 微博授权回调页（开放平台应用设置里的默认回调页）
     */
    private static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * 微博授权范围
     */
    private static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,invitation_write";
    /**
     * QQ授权范围
     */
    private static final String QQ_SCOPE = "all";
    /**
     * 微信授权范围：获取用户资料
     */
    private static final String WECHAT_SCOPE = "snsapi_userinfo";

    /**
     * Passed on to each operator made from this builder.
     */
    private Activity activity;

    private OpenBuilder(Activity activity) {
        this.activity = activity;
    }

    public static OpenBuilder with(Activity activity) {
        return new OpenBuilder(activity);
    }

    public TencentOperator useTencent(String appId) {
        return new TencentOperator(activity, appId);
    }

    public WechatOperator useWechat(String appId) {
        return new WechatOperator(activity, appId);
    }

    public WeiboOperator useWeibo(String appKey) {
        return new WeiboOperator(activity, appKey);
    }

    /**
     * 拉起第三方登录的结果：onFailed表示没能拉起（如未安装客户端）
     */
    public interface Callback {
        void onFailed();

        /**
         * onSuccess only means the request was handed to the platform. The actual authorization
         * result arrives through the SDK's own listener or entry activity.
         */
        void onSuccess();
    }

    public static class TencentOperator {
        private Activity activity;
        private String appId;

        private TencentOperator(Activity activity, String appId) {
            this.activity = activity;
            this.appId = appId;
        }

        /**
         * QQ登录，授权结果交给listener；调用方还需在onActivityResult里用返回的Tencent处理结果
         *
         * @return 登录所用的Tencent；创建失败时为null
         */
        public Tencent login(IUiListener listener, Callback callback) {
            // createInstance is given the application context. A null result ends here with
            // onFailed, and the caller gets null back.
            Tencent tencent = Tencent.createInstance(appId, activity.getApplicationContext());
            if (tencent == null) {
                callback.onFailed();
                return null;
            }
            tencent.login(activity, QQ_SCOPE, listener);
            // Called right after login is started, before the user answers.
            callback.onSuccess();
            return tencent;
        }
    }

    public static class WechatOperator {
        private Activity activity;
        private String appId;

        private WechatOperator(Activity activity, String appId) {
            this.activity = activity;
            this.appId = appId;
        }

        /**
         * 微信登录：发送授权请求，结果由微信回到 wxapi.WXEntryActivity
         */
        public void login(Callback callback) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
            // The app is registered before the install check, and if WeChat is not installed the
            // request is never sent.
            api.registerApp(appId);
            if (!api.isWXAppInstalled()) {
                callback.onFailed();
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = WECHAT_SCOPE;
            // state原样带回，用于识别本次请求
            req.state = RandomUtils.GenerateGUID();
            // sendReq returns whether the request was handed to WeChat, and false is reported as
            // onFailed.
            if (api.sendReq(req)) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
        }
    }

    public static class WeiboOperator {
        private Activity activity;
        private String appKey;

        private WeiboOperator(Activity activity, String appKey) {
            this.activity = activity;
            this.appKey = appKey;
        }

        /**
         * 微博登录（SSO授权）
         *
         * @return 本次授权的SsoHandler，调用方需在onActivityResult里调用其authorizeCallBack
         */
        public SsoHandler login(WeiboAuthListener listener) {
            AuthInfo authInfo = new AuthInfo(activity, appKey, WEIBO_REDIRECT_URL, WEIBO_SCOPE);
            SsoHandler ssoHandler = new SsoHandler(activity, authInfo);
            // This operator takes no Callback, so everything is reported through listener.
            ssoHandler.authorize(listener);
            return ssoHandler;
        }
    }
}
