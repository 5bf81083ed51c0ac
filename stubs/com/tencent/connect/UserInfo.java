/*
 * Stand-in for the QQ SDK's UserInfo, with no network: answers the profile of the QQ identity in
 * the token (nickname, gender, avatar urls), derived from its openid, on the main looper.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (token == null || !token.isSessionValid()) {
                    listener.onError(new UiError(100030, "session is not valid", null));
                    return;
                }
                try {
                    listener.onComplete(profileOf(token));
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, "bad profile", e.getMessage()));
                }
            }
        });
    }

    /**
     * The QQ SDK fetches the profile from Tencent's server, but this stub builds it locally from
     * the openid and app id, so nickname, gender and avatar urls are derived values, not the
     * user's own.
     */
    private static JSONObject profileOf(QQToken token) throws JSONException {
        String openId = token.getOpenId();
        String avatar = "http://qzapp.qlogo.cn/qzapp/" + token.getAppId() + "/" + openId;
        JSONObject profile = new JSONObject();
        profile.put("ret", 0);
        profile.put("msg", "");
        profile.put("nickname", "QQ用户" + openId.substring(0, Math.min(6, openId.length())));
        // 性别由openid最后一位的奇偶决定
        profile.put("gender", Character.digit(openId.charAt(openId.length() - 1), 16) % 2 == 0 ? "男" : "女");
        profile.put("figureurl_qq_1", avatar + "/40");
        profile.put("figureurl_qq_2", avatar + "/100");
        return profile;
    }
}
