package com.teldanex.flower.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.teldanex.flower.module.retrofit.RetrofitFactory;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Weibo users/show: the profile of a Weibo user, asked of Weibo with the access token and handed
 * to the listener as Weibo's JSON (idstr, name, gender "m"/"f", avatar_hd), or as
 * a WeiboException, on the main looper.
 */
public class UsersAPI {

    private final Oauth2AccessToken accessToken;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * 根据用户ID获取用户信息
     *
     * @param uid      需要查询的用户ID
     * @param listener 异步请求回调接口
     */
    public void show(long uid, final RequestListener listener) {
        Call<ResponseBody> call = RetrofitFactory.getServerAPIInstance().weibo_users_show(accessToken.getToken(), uid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        listener.onComplete(response.body().string());
                    } else {
                        // 微博的错误应答：{"error": ..., "error_code": ..., "request": ...}
                        listener.onWeiboException(new WeiboException(response.errorBody().string()));
                    }
                } catch (IOException e) {
                    listener.onWeiboException(new WeiboException(e.getMessage(), e));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onWeiboException(new WeiboException(String.valueOf(t.getMessage()), t));
            }
        });
    }
}
