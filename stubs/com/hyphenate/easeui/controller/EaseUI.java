package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/**
 * Stand-in for EaseUI's EaseUI controller: started once by the Application; it starts the chat
 * client (EMClient) for this process.
 */
public class EaseUI {

    private static final EaseUI instance = new EaseUI();

    private Context appContext;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * Starts the chat client; a second call from the same process changes nothing.
     *
     * @return whether this call started it
     */
    public synchronized boolean init(Context context, EMOptions options) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (application == appContext) {
            return false;
        }
        appContext = application;
        EMClient.getInstance().init(application, options);
        return true;
    }
}
