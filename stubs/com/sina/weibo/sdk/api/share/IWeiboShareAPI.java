/*
 * Stand-in for the Weibo SDK's IWeiboShareAPI: register the app, send a share to Weibo, and read
 * Weibo's answer from the Intent that comes back to the sharing activity's onNewIntent.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    boolean registerApp();

    boolean sendRequest(Activity activity, BaseRequest request);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
