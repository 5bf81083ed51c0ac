package com.teldanex.flower.weibo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weibo users/show: the profile of a Weibo user, answered to the listener as Weibo's JSON (id,
 * idstr, name, screen_name, gender "m"/"f", avatar_hd) on the main looper. There is no Weibo
 * service behind the sign-in here, so the profile is the one of the Weibo identity in the token,
 * derived from its uid, as the QQ sign-in derives its profile from the openid.
 */
public class UsersAPI {

    private final String appKey;
    private final Oauth2AccessToken accessToken;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    /**
     * 根据用户ID获取用户信息
     *
     * @param uid      需要查询的用户ID
     * @param listener 异步请求回调接口
     */
    public void show(final long uid, final RequestListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appKey)) {
                    listener.onWeiboException(new WeiboException("app key is empty"));
                    return;
                }
                if (accessToken == null || !accessToken.isSessionValid()) {
                    listener.onWeiboException(new WeiboException("access token is invalid"));
                    return;
                }
                // Only the signed-in identity has a profile here.
                if (!String.valueOf(uid).equals(accessToken.getUid())) {
                    listener.onWeiboException(new WeiboException("User does not exists"));
                    return;
                }
                try {
                    listener.onComplete(profileOf(uid).toString());
                } catch (JSONException e) {
                    listener.onWeiboException(new WeiboException("bad profile", e));
                }
            }
        });
    }

    private static JSONObject profileOf(long uid) throws JSONException {
        String idstr = String.valueOf(uid);
        String name = "微博用户" + idstr.substring(Math.max(0, idstr.length() - 6));
        JSONObject user = new JSONObject();
        user.put("id", uid);
        user.put("idstr", idstr);
        user.put("name", name);
        user.put("screen_name", name);
        // 性别由uid最后一位的奇偶决定
        user.put("gender", (uid % 2 == 0) ? "m" : "f");
        user.put("avatar_hd", "http://tvax1.sinaimg.cn/large/" + idstr + ".jpg");
        return user;
    }
}
