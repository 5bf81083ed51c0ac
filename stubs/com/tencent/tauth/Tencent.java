/*
 * Stand-in for the QQ SDK's Tencent, with no QQ client and no network. login answers as QQ would
 * for a QQ identity made once per install (openid kept in SharedPreferences) with a new access
 * token; shares check their Bundle and answer the listener. Answers travel as result Intents
 * through handleLoginData / onActivityResultData on the main looper, as QQ's activity results do.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.share.QQShare;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private static final String PREFS = "standin_qq";
    private static final String KEY_OPENID = "openid";
    /** 访问令牌有效期（秒）：90天 */
    private static final long EXPIRES_IN = 90L * 24 * 3600;

    private static final int REQUEST_LOGIN = 0x5101;
    private static final int REQUEST_SHARE_QQ = 0x5102;
    private static final int REQUEST_SHARE_QZONE = 0x5103;
    /** 结果Intent中的应答JSON */
    private static final String EXTRA_RESPONSE = "standin.qq.response";

    private final Context context;
    private final QQToken qqToken;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Tencent(String appId, Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * QQ登录：回答本机QQ身份的openid、新的access_token和有效期
     *
     * @return 0 请求已发出，-1 没有可用的Activity或listener
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        if (activity == null || activity.isFinishing() || listener == null) {
            return -1;
        }
        final Intent data = new Intent();
        try {
            JSONObject response = new JSONObject();
            response.put("ret", 0);
            response.put("openid", installOpenId());
            response.put("access_token", randomHex(32));
            response.put("expires_in", String.valueOf(EXPIRES_IN));
            data.putExtra(EXTRA_RESPONSE, response.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onActivityResultData(REQUEST_LOGIN, Activity.RESULT_OK, data, listener);
            }
        });
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerShare(REQUEST_SHARE_QQ, checkShare(params), listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerShare(REQUEST_SHARE_QZONE, checkShare(params), listener);
    }

    /**
     * 分享内容需要标题和链接
     *
     * @return 错误说明，内容可以分享时为null
     */
    private static String checkShare(Bundle params) {
        if (TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TITLE))) {
            return "title is empty";
        }
        if (TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TARGET_URL))) {
            return "targetUrl is empty";
        }
        return null;
    }

    private void answerShare(final int requestCode, String error, final IUiListener listener) {
        final Intent data = new Intent();
        try {
            JSONObject response = new JSONObject();
            response.put("ret", error == null ? 0 : -6);
            if (error != null) {
                response.put("msg", error);
            }
            data.putExtra(EXTRA_RESPONSE, response.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onActivityResultData(requestCode, Activity.RESULT_OK, data, listener);
            }
        });
    }

    /**
     * 把QQ返回的结果交给listener
     *
     * @return 结果来自QQ并已交给listener时为true
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_SHARE_QQ && requestCode != REQUEST_SHARE_QZONE) {
            return false;
        }
        if (listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        return handleResultData(data, listener);
    }

    public static boolean handleLoginData(Intent data, IUiListener listener) {
        return handleResultData(data, listener);
    }

    private static boolean handleResultData(Intent data, IUiListener listener) {
        if (data == null || listener == null || !data.hasExtra(EXTRA_RESPONSE)) {
            return false;
        }
        try {
            JSONObject response = new JSONObject(data.getStringExtra(EXTRA_RESPONSE));
            int ret = response.optInt("ret", -1);
            if (ret == 0) {
                listener.onComplete(response);
            } else {
                listener.onError(new UiError(ret, response.optString("msg"), null));
            }
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", e.getMessage()));
        }
        return true;
    }

    public void logout(Context context) {
        qqToken.clear();
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    public void setAccessToken(String token, String expiresIn) {
        qqToken.setAccessToken(token, expiresIn);
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    /**
     * 本机QQ身份：第一次登录时生成，之后保持不变
     */
    private synchronized String installOpenId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = prefs.getString(KEY_OPENID, null);
        if (TextUtils.isEmpty(openId)) {
            openId = randomHex(32).toUpperCase();
            prefs.edit().putString(KEY_OPENID, openId).apply();
        }
        return openId;
    }

    private static String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(UUID.randomUUID().toString().replace("-", ""));
        }
        return sb.substring(0, length);
    }
}
