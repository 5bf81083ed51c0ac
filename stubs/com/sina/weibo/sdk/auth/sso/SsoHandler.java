/*
 * Stand-in for the Weibo SDK's SsoHandler, with no Weibo client: authorize starts the Weibo screen
 * (StandInWeiboActivity, declared in the app's manifest) for a result; the app hands that result
 * back through authorizeCallBack, which gives it to the listener.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    private static final int REQUEST_CODE_SSO = 0x5201;

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        Intent intent = new Intent(activity, StandInWeiboActivity.class);
        intent.putExtra(StandInWeiboActivity.EXTRA_APP_KEY, authInfo == null ? null : authInfo.getAppKey());
        activity.startActivityForResult(intent, REQUEST_CODE_SSO);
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
}
