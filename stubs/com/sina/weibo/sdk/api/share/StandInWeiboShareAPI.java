/*
 * Stand-in for the Weibo SDK's IWeiboShareAPI implementation, with no Weibo client: a valid share
 * is answered ERR_OK by starting the sharing activity again (SINGLE_TOP | CLEAR_TOP, so it gets
 * onNewIntent) with extras describing the answer; handleWeiboResponse reads them back into a
 * BaseResponse.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.constant.WBConstants;

class StandInWeiboShareAPI implements IWeiboShareAPI {

    private static final String EXTRA_ERR_CODE = "standin.weibo.errCode";
    private static final String EXTRA_ERR_MSG = "standin.weibo.errMsg";
    private static final String EXTRA_TRANSACTION = "standin.weibo.transaction";

    private final String appKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean registered;

    StandInWeiboShareAPI(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public boolean registerApp() {
        registered = !TextUtils.isEmpty(appKey);
        return registered;
    }

    @Override
    public boolean sendRequest(final Activity activity, BaseRequest request) {
        if (!registered || activity == null || request == null || !request.checkArgs()) {
            return false;
        }
        // Nothing is posted to Weibo here, whereas the SDK hands the request to the Weibo client
        // or web page; the answer is built at once from the request's own transaction.
        final Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_OK);
        intent.putExtra(EXTRA_ERR_MSG, "");
        intent.putExtra(EXTRA_TRANSACTION, request.transaction);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
        return true;
    }

    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_FAIL);
        response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
        response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResponse(response);
        return true;
    }
}
