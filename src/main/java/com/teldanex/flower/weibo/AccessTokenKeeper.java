/*
 * Saves the uid, access token, refresh token and expiry time of a Weibo Oauth2AccessToken under
 * fixed keys in one private preferences file. The class holds no state.
 */
package com.teldanex.flower.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo sign-in token in SharedPreferences.
 */
public class AccessTokenKeeper {

    /**
     * Any code reading these values back must open this same file name and use the same keys.
     */
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_EXPIRES_TIME = "expires_time";

    /**
     * 保存 Token 对象到 SharedPreferences
     */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // apply() queues the disk write and returns at once; the in-memory preferences already
        // hold the new values.
        pref.edit()
                .putString(KEY_UID, token.getUid())
                .putString(KEY_ACCESS_TOKEN, token.getToken())
                .putString(KEY_REFRESH_TOKEN, token.getRefreshToken())
                .putLong(KEY_EXPIRES_TIME, token.getExpiresTime())
                .apply();
    }
}
