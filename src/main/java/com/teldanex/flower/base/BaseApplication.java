/*
 * Starts the chat, push, map and image-loading libraries when the process starts and exposes the
 * single application instance through static getters. It also keeps a list of registered
 * activities so logout or exit can finish all of them at once. addActivity prunes finishing
 * entries, and finishAllActivity finishes and empties the list.
 */
package com.teldanex.flower.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.module.bean.PersonalInfo;
import com.teldanex.flower.service.MyUmengService;
import com.teldanex.flower.utils.LogUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用入口：初始化各个SDK，并管理已登记的界面（登录页、主框架页），以便退出登录或退出应用时一起关闭。
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate, so getContext and getApp return null before that.
     */
    private static BaseApplication app;

    /**
     * 进入主框架页时是否需要加载活动横幅（闪屏、登录、完善资料后置为true，主框架页读取后复位）
     */
    public static boolean loadBanner;

    /**
     * 已登记的界面，按登记顺序
     */
    private final List<Activity> activityStack = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // 必须最先设置：之后的初始化（包括网络层的静态初始化）都通过getContext()取上下文
        app = this;
        // The push registration callback stores the token through Repository, which needs app to
        // be set already.
        initEaseUI();
        initUmengPush();
        SDKInitializer.initialize(getApplicationContext());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * 环信即时通讯
     */
    private void initEaseUI() {
        EMOptions options = new EMOptions();
        EaseUI.getInstance().init(this, options);
    }

    /**
     * 友盟推送：注册成功后保存device token，登录时作为设备号上报
     */
    private void initUmengPush() {
        PushAgent agent = PushAgent.getInstance(this);
        agent.setPushIntentServiceClass(MyUmengService.class);
        agent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Repository.setDeviceId(deviceToken);
                LogUtils.i("友盟推送注册成功 deviceToken=" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // Nothing is saved on failure, so a token stored by an earlier run is left as it
                // is.
                LogUtils.e("友盟推送注册失败 " + s + " " + s1);
            }
        });
    }

    public static Context getContext() {
        return app;
    }

    public static BaseApplication getApp() {
        return app;
    }

    /**
     * 当前登录用户的资料，未保存时为null
     */
    public PersonalInfo getPersonalInfo() {
        return Repository.getPersonInfo();
    }

    /**
     * 登记界面；已经结束的界面顺便移除
     */
    public void addActivity(Activity activity) {
        // Removing through the iterator avoids a ConcurrentModificationException. The activity is
        // then added only if absent, so it is never listed twice.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinishing()) {
                iterator.remove();
            }
        }
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 关闭所有已登记的界面
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            // Activities already finishing are skipped so finish is not called on them again, and
            // the list is cleared afterwards either way.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用：关闭所有已登记的界面
     */
    public void AppExit() {
        // Does the same as finishAllActivity and does not end the process itself.
        finishAllActivity();
    }
}
