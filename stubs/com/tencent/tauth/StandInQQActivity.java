/*
 * Stand-in for the QQ client's screen that the QQ SDK starts for a result: a login answers the
 * openid of a QQ identity made once per install (SharedPreferences) with a new access token and
 * its lifetime; a share (EXTRA_SHARE) is checked for its title and link. The answer JSON goes back
 * in the result Intent, for Tencent.handleLoginData / onActivityResultData.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class StandInQQActivity extends Activity {

    /** 要分享的内容（Bundle）；没有时为登录 */
    static final String EXTRA_SHARE = "standin.qq.share";
    /** 结果Intent中的应答JSON */
    static final String EXTRA_RESPONSE = "standin.qq.response";

    private static final String PREFS = "standin_qq";
    private static final String KEY_OPENID = "openid";
    /** 访问令牌有效期（秒）：90天 */
    private static final long EXPIRES_IN = 90L * 24 * 3600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle share = getIntent().getBundleExtra(EXTRA_SHARE);
        JSONObject response = new JSONObject();
        try {
            if (share == null) {
                response.put("ret", 0);
                response.put("openid", installOpenId());
                response.put("access_token", randomHex(32));
                response.put("expires_in", String.valueOf(EXPIRES_IN));
            } else {
                String error = checkShare(share);
                response.put("ret", error == null ? 0 : -6);
                if (error != null) {
                    response.put("msg", error);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESPONSE, response.toString()));
        finish();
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

    /**
     * 本机QQ身份：第一次登录时生成，之后保持不变
     */
    private String installOpenId() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(PREFS, MODE_PRIVATE);
        synchronized (StandInQQActivity.class) {
            String openId = prefs.getString(KEY_OPENID, null);
            if (TextUtils.isEmpty(openId)) {
                openId = randomHex(32).toUpperCase();
                prefs.edit().putString(KEY_OPENID, openId).apply();
            }
            return openId;
        }
    }

    private static String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(UUID.randomUUID().toString().replace("-", ""));
        }
        return sb.substring(0, length);
    }
}
