/*
 * Stand-in for the QQ SDK's Tencent, with no QQ client and no network. login and the shares start
 * the QQ screen (StandInQQActivity, declared in the app's manifest) for a result; the app hands
 * that result back through handleLoginData / onActivityResultData, which give it to the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final int REQUEST_LOGIN = 0x5101;
    private static final int REQUEST_SHARE_QQ = 0x5102;
    private static final int REQUEST_SHARE_QZONE = 0x5103;

    private final QQToken qqToken;

    private Tencent(String appId, Context context) {
        this.qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * QQ登录：打开QQ的授权界面，应答随Activity结果回来
     *
     * @return 0 请求已发出，-1 没有可用的Activity或listener
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (activity == null || activity.isFinishing() || listener == null) {
            return -1;
        }
        // This opens StandInQQActivity inside the app, not the QQ client or a web page, and
        // ignores scope. The token only reaches the app through onActivityResultData or
        // handleLoginData.
        activity.startActivityForResult(new Intent(activity, StandInQQActivity.class), REQUEST_LOGIN);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, REQUEST_SHARE_QQ);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, REQUEST_SHARE_QZONE);
    }

    private static void share(Activity activity, Bundle params, int requestCode) {
        Intent intent = new Intent(activity, StandInQQActivity.class);
        activity.startActivityForResult(intent.putExtra(StandInQQActivity.EXTRA_SHARE, params), requestCode);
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
        if (data == null || listener == null || !data.hasExtra(StandInQQActivity.EXTRA_RESPONSE)) {
            return false;
        }
        try {
            JSONObject response = new JSONObject(data.getStringExtra(StandInQQActivity.EXTRA_RESPONSE));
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
}
