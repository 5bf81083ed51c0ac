/*
 * Stand-in for the WeChat SDK's IWXAPI implementation, with no WeChat client: a request is
 * answered at once by starting the app's <package>.wxapi.WXEntryActivity with extras describing
 * the answer, which handleIntent turns back into a SendAuth.Resp or SendMessageToWX.Resp. A
 * sign-in answers code "<identity>.<nonce>", where identity is a WeChat id made once per install
 * (SharedPreferences) that the stand-in backend maps to the openid.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.UUID;

class StandInWXAPI implements IWXAPI {

    private static final String PREFS = "standin_wechat";
    private static final String KEY_IDENTITY = "identity";

    private static final String EXTRA_COMMAND = "standin.wx.command";
    private static final String EXTRA_ERR_CODE = "standin.wx.errCode";
    private static final String EXTRA_TRANSACTION = "standin.wx.transaction";
    private static final String EXTRA_CODE = "standin.wx.code";
    private static final String EXTRA_STATE = "standin.wx.state";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String registeredAppId;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        registeredAppId = appId;
        return true;
    }

    /**
     * 微信能否回到本应用：应用声明了WXEntryActivity时为true
     */
    @Override
    public boolean isWXAppInstalled() {
        // Umeng-free note aside, the WeChat SDK asks whether the WeChat client is installed, but
        // this is true whenever the app itself declares <package>.wxapi.WXEntryActivity.
        return context.getPackageManager().resolveActivity(entryIntent(), 0) != null;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (registeredAppId == null || req == null || !req.checkArgs() || !isWXAppInstalled()) {
            return false;
        }
        // No WeChat screen opens and no one can refuse, so each accepted request is answered with
        // ERR_OK. The answer is posted to the main looper and arrives after sendReq returns.
        final Intent intent = entryIntent();
        intent.putExtra(EXTRA_COMMAND, req.getType());
        intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        intent.putExtra(EXTRA_TRANSACTION, req.transaction);
        if (req instanceof SendAuth.Req) {
            // The code is the install identity, a dot, and the 32 hex digits of a fresh UUID.
            intent.putExtra(EXTRA_CODE, installIdentity() + "." + UUID.randomUUID().toString().replace("-", ""));
            intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_COMMAND, 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra(EXTRA_CODE);
                authResp.state = intent.getStringExtra(EXTRA_STATE);
                resp = authResp;
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }

    private Intent entryIntent() {
        String pkg = context.getPackageName();
        return new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
    }

    /**
     * 本机微信身份：第一次登录时生成，之后保持不变
     */
    private String installIdentity() {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (StandInWXAPI.class) {
            String identity = prefs.getString(KEY_IDENTITY, null);
            if (TextUtils.isEmpty(identity)) {
                identity = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
                prefs.edit().putString(KEY_IDENTITY, identity).apply();
            }
            return identity;
        }
    }
}
