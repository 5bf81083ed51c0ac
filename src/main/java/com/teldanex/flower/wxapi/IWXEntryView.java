package com.teldanex.flower.wxapi;

import android.content.Context;

/**
 * The WeChat entry screen as WechatPresenter sees it. The implementor must also be a Context,
 * because the presenter casts it to one for its modules.
 */
public interface IWXEntryView {
    Context getContext();

    /**
     * 微信登录失败，回到登录界面
     */
    void jumpToLoginActivity();

    /**
     * 微信登录成功，进入主界面
     */
    void jumpToFrameActivity();
}
