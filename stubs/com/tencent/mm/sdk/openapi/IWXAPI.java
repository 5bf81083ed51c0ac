/*
 * Stand-in for the WeChat SDK's IWXAPI: register the app, send requests to WeChat, and read
 * WeChat's answers from the Intent it starts WXEntryActivity with.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
