/*
 * Stand-in for the Weibo SDK's SsoHandler, with no Weibo client: authorize answers as Weibo would
 * for a Weibo identity made once per install (a numeric uid kept in SharedPreferences) with a new
 * token. The answer comes back as a result Intent through authorizeCallBack on the main looper,
 * like the Weibo client's activity result.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.security.SecureRandom;
import java.util.UUID;

public class SsoHandler {

    private static final String PREFS = "standin_weibo";
    private static final String KEY_UID = "uid";
    /** 授权有效期（秒）：30天 */
    private static final long EXPIRES_IN = 30L * 24 * 3600;
    private static final int REQUEST_CODE_SSO = 0x5201;

    private final Activity activity;
    private final AuthInfo authInfo;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        final Intent data = new Intent();
        final int resultCode;
        if (authInfo == null || TextUtils.isEmpty(authInfo.getAppKey())) {
            data.putExtra("error", "app key is empty");
            resultCode = Activity.RESULT_FIRST_USER;
        } else {
            data.putExtra("uid", installUid());
            data.putExtra("access_token", UUID.randomUUID().toString().replace("-", ""));
            data.putExtra("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            data.putExtra("expires_in", String.valueOf(EXPIRES_IN));
            resultCode = Activity.RESULT_OK;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                authorizeCallBack(REQUEST_CODE_SSO, resultCode, data);
            }
        });
    }

    /**
     * 把授权结果交给authorize时的listener；其他请求的结果不处理
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            listener.onComplete(data.getExtras());
        } else {
            String error = data == null ? null : data.getStringExtra("error");
            listener.onWeiboException(new WeiboException(error == null ? "authorize failed" : error));
        }
    }

    /**
     * 本机微博身份：第一次授权时生成10位数字uid，之后保持不变
     */
    private String installUid() {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (SsoHandler.class) {
            String uid = prefs.getString(KEY_UID, null);
            if (TextUtils.isEmpty(uid)) {
                long value = 1000000000L + (long) (new SecureRandom().nextDouble() * 9000000000L);
                uid = String.valueOf(value);
                prefs.edit().putString(KEY_UID, uid).apply();
            }
            return uid;
        }
    }
}
