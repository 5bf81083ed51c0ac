/*
 * Makes two WeChat account requests: one exchanges a code for a WechatToken, and one fetches
 * WechatUserInfo given an access token and openid. Both methods build a Retrofit Call through the
 * inherited serverAPI, wrap it in a new Request from the stored context, and pass it with the
 * callback to requestServer.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IWechatModule;
import com.teldanex.flower.module.bean.WechatToken;
import com.teldanex.flower.module.bean.WechatUserInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class WechatModuleImp extends BaseModule implements IWechatModule {

    private Context context;

    public WechatModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void wechat_access_token(String code, IResponseCallback<WechatToken> iResponseCallback) {
        // Only code comes from the caller; the app identifier, the key and the grant type
        // "authorization_code" are fixed strings passed in this order.
        Call<WechatToken> call = serverAPI.wechat_access_token("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code");
        Request<WechatToken> request = new Request<WechatToken>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void wechat_userinfo(String access_token, String openid, IResponseCallback<WechatUserInfo> iResponseCallback) {
        Call<WechatUserInfo> call = serverAPI.wechat_userinfo(access_token, openid);
        Request<WechatUserInfo> request = new Request<WechatUserInfo>(context);
        request.requestServer(call, iResponseCallback);
    }
}
