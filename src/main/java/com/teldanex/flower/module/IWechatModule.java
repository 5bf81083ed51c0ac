/*
 * Declares two WeChat calls: getting an access token for a grant_type, and fetching user info from
 * an access_token and openid.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.WechatToken;
import com.teldanex.flower.module.bean.WechatUserInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IWechatModule {
    void wechat_access_token(String grant_type, IResponseCallback<WechatToken> tokenIResponseCallback);

    void wechat_userinfo(String access_token, String openid, IResponseCallback<WechatUserInfo> userInfoIResponseCallback);
}
