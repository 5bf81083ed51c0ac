/*
 * Stand-in for Umeng push's PushAgent, with no push server: registering makes a device token once
 * per install, aliases are kept per install (SharedPreferences), and deliverToAlias plays the push
 * channel, handing a message to the registered UmengMessageService subclass when the alias is
 * bound here. Callbacks and messages arrive on the main looper.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Map;

public class PushAgent {

    private static final String PREFS = "standin_umeng_push";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_APP_STARTS = "app_starts";
    private static final String KEY_LAST_START = "last_start";
    /** 别名按类型保存: "alias." + type -> alias */
    private static final String ALIAS_PREFIX = "alias.";

    private static PushAgent sInstance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Class<? extends UmengMessageService> serviceClass;

    private PushAgent(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * One agent per application; a new application (a new install in tests) gets a new agent.
     */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.context != app) {
            sInstance = new PushAgent(app);
        }
        return sInstance;
    }

    /**
     * 统计应用启动：记录启动次数和时间
     */
    public void onAppStart() {
        // Umeng's onAppStart reports the launch to its servers. Here the start is only counted in
        // local preferences.
        prefs.edit()
                .putInt(KEY_APP_STARTS, prefs.getInt(KEY_APP_STARTS, 0) + 1)
                .putLong(KEY_LAST_START, System.currentTimeMillis())
                .apply();
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> clazz) {
        this.serviceClass = clazz;
    }

    /**
     * 注册设备：第一次注册时生成device token并保存，之后一直使用同一个
     */
    public void register(final IUmengRegisterCallback callback) {
        // Umeng gets the token from its servers and can report failure. This stub never calls
        // onFailure and makes the token locally from 22 random bytes as 44 hex digits.
        final String token;
        synchronized (this) {
            String saved = prefs.getString(KEY_DEVICE_TOKEN, null);
            if (TextUtils.isEmpty(saved)) {
                saved = newDeviceToken();
                prefs.edit().putString(KEY_DEVICE_TOKEN, saved).apply();
            }
            token = saved;
        }
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token);
                }
            });
        }
    }

    /**
     * 绑定独占别名：本设备上这个类型只保留这一个别名
     */
    public void addExclusiveAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(type)) {
            answer(callBack, false, "alias or type is empty");
            return;
        }
        if (TextUtils.isEmpty(prefs.getString(KEY_DEVICE_TOKEN, null))) {
            answer(callBack, false, "device is not registered");
            return;
        }
        // Only this install's own record changes, and no server learns the alias.
        String old = prefs.getString(ALIAS_PREFIX + type, null);
        prefs.edit().putString(ALIAS_PREFIX + type, alias).apply();
        answer(callBack, true, old == null || old.equals(alias)
                ? "alias:" + alias + " type:" + type
                : "alias:" + alias + " type:" + type + " replaces " + old);
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(type)) {
            answer(callBack, false, "alias or type is empty");
            return;
        }
        if (!alias.equals(prefs.getString(ALIAS_PREFIX + type, null))) {
            answer(callBack, false, "alias:" + alias + " type:" + type + " is not bound");
            return;
        }
        prefs.edit().remove(ALIAS_PREFIX + type).apply();
        answer(callBack, true, "alias:" + alias + " type:" + type + " removed");
    }

    /**
     * The push channel: hands body (the message JSON) as extra "body" to the registered service,
     * on the main looper, when this registered device holds alias under any type.
     */
    public static void deliverToAlias(final String alias, final String body) {
        final PushAgent agent;
        synchronized (PushAgent.class) {
            agent = sInstance;
        }
        if (agent == null || alias == null) {
            return;
        }
        // This method is not in Umeng's PushAgent. It acts as the push server for the latest agent
        // only.
        agent.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (agent.holdsAlias(alias)) {
                    agent.deliver(body);
                }
            }
        });
    }

    private boolean holdsAlias(String alias) {
        if (TextUtils.isEmpty(prefs.getString(KEY_DEVICE_TOKEN, null))) {
            return false;
        }
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(ALIAS_PREFIX) && alias.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    private void deliver(String body) {
        if (serviceClass == null) {
            return;
        }
        UmengMessageService service;
        try {
            service = serviceClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + serviceClass.getName(), e);
        }
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra("body", body);
        // Umeng runs onMessage in the started service off the main thread. Here a new, unstarted
        // service object gets the message on the main thread.
        service.deliver(context, intent);
    }

    private void answer(final UTrack.ICallBack callBack, final boolean success, final String message) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(success, message);
            }
        });
    }

    private static String newDeviceToken() {
        byte[] bytes = new byte[22];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
