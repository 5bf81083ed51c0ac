/*
 * Declares three token-request overloads and a visitor login, each reporting through a callback:
 * one takes name and password, one telephone with WeChat union and open ids and a bind type, and
 * one telephone with a code and app key.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.TokenBean;
import com.teldanex.flower.module.bean.VisitorBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface ILoginModule {

    void reqToken(String name, String password, int channel, String devStr, IResponseCallback<TokenBean> callback);

    void reqToken(String telephone, int channel, String wechatUnionId, String wechatOpenId, int bindType, String devStr, IResponseCallback<TokenBean> callback);

    void reqToken(String telephone, String code, String appKey, int channel, String devStr, IResponseCallback<TokenBean> callback);

    void visitorLogin(IResponseCallback<VisitorBackInfo> callback);
}
