/*
 * Stand-in for the QQ SDK's QQToken: the app id and the session (openid, access token, expiry)
 * that Tencent holds and UserInfo reads.
 */
package com.tencent.connect.auth;

import android.text.TextUtils;

public class QQToken {

    private final String appId;
    private String openId;
    private String accessToken;
    private long expireTime;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * @param expiresIn 有效期，单位秒
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)
                && System.currentTimeMillis() < expireTime;
    }

    public void clear() {
        openId = null;
        accessToken = null;
        expireTime = 0;
    }
}
