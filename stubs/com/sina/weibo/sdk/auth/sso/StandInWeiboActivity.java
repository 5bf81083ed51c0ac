/*
 * Stand-in for the Weibo client's authorize screen that SsoHandler starts for a result: it answers
 * for a Weibo identity made once per install (a numeric uid kept in SharedPreferences) with a new
 * token "<uid>.<nonce>", by which the stand-in backend's users/show knows the identity.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.UUID;

public class StandInWeiboActivity extends Activity {

    static final String EXTRA_APP_KEY = "standin.weibo.app_key";

    private static final String PREFS = "standin_weibo";
    private static final String KEY_UID = "uid";
    /** 授权有效期（秒）：30天 */
    private static final long EXPIRES_IN = 30L * 24 * 3600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_APP_KEY))) {
            setResult(RESULT_FIRST_USER, data.putExtra("error", "app key is empty"));
        } else {
            String uid = installUid();
            data.putExtra("uid", uid);
            data.putExtra("access_token", uid + "." + UUID.randomUUID().toString().replace("-", ""));
            data.putExtra("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            data.putExtra("expires_in", String.valueOf(EXPIRES_IN));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * 本机微博身份：第一次授权时生成10位数字uid，之后保持不变
     */
    private String installUid() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(PREFS, MODE_PRIVATE);
        synchronized (StandInWeiboActivity.class) {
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
