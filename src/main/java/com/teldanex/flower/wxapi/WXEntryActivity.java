/*
 * IWXAPI.handleIntent turns each intent from WeChat into an onReq or onResp call on this activity,
 * for the first launch and for later intents alike. A successful sign-in leaves the screen open
 * while WechatPresenter works. As the IWXEntryView, it gives the presenter a Context and the two
 * jump methods that end the flow.
 */
package com.teldanex.flower.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.presenter.WechatPresenter;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.LoginActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调界面：微信登录授权和微信分享的结果都回到这里。
 * 登录授权成功后用code走WechatPresenter的登录流程；取消或失败回到登录界面；分享结果提示后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, IWXEntryView {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onNewIntent reuses this instance, so it has to exist before any intent is handled.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 不是微信发来的Intent时直接关闭
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest WeChat intent when the activity instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * 微信发给本应用的请求，这里不处理
     */
    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any response type other than SendAuth takes the else branch, not only share results.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // 用code换取access_token和用户信息，再登录
                    String code = ((SendAuth.Resp) resp).code;
                    // Nothing here finishes the activity on success; closing is left to
                    // jumpToLoginActivity or jumpToFrameActivity.
                    new WechatPresenter(this).getWechatInfo(code);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort(this, "已取消微信登录");
                    jumpToLoginActivity();
                    break;
                default:
                    ToastUtils.showShort(this, "微信授权失败");
                    jumpToLoginActivity();
                    break;
            }
        } else {
            // 分享的结果
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.showShort(this, "分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort(this, "分享已取消");
                    break;
                default:
                    ToastUtils.showShort(this, "分享失败");
                    break;
            }
            // Every share outcome, after its toast, closes the screen.
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 回到已打开的登录界面（没有则新建），关闭本界面
     */
    @Override
    public void jumpToLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing LoginActivity and closes the screens
        // above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 登录成功，和LoginActivity一样进入主界面并加载Banner
     */
    @Override
    public void jumpToFrameActivity() {
        // Set before startActivity, so the flag is already true when FrameActivity starts.
        BaseApplication.loadBanner = true;
        Intent intent = new Intent(this, FrameActivity.class);
        intent.putExtra("from", "LoginActivity");
        startActivity(intent);
        finish();
    }
}
