/*
 * Stand-in for Umeng push's UmengMessageService: the app's subclass receives each pushed message
 * as an Intent whose extra "body" holds the message JSON. PushAgent hands messages to it on the
 * main looper; started as a service it handles the intent the same way.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }

    public abstract void onMessage(Context context, Intent intent);

    /**
     * 由PushAgent调用：绑定应用的Context后把消息交给子类
     */
    void deliver(Context appContext, Intent intent) {
        if (getBaseContext() == null) {
            attachBaseContext(appContext);
        }
        onMessage(this, intent);
    }
}
