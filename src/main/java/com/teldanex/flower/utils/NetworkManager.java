/*
 * Reports whether a network connection is active, through one shared instance bound to the
 * application context.
 */
package com.teldanex.flower.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkManager {

    private static NetworkManager instance;

    private Context context;

    private NetworkManager(Context context) {
        this.context = context;
    }

    /**
     * 每个应用一个实例
     */
    public static synchronized NetworkManager getInstance(Context context) {
        // Keeps the application context instead of the caller's context, so an Activity is not
        // held by the static instance.
        Context app = context.getApplicationContext();
        // The instance is rebuilt only when a different application context appears; otherwise
        // every call returns the same object.
        if (instance == null || instance.context != app) {
            instance = new NetworkManager(app);
        }
        return instance;
    }

    /**
     * @return 当前是否有可用的网络连接
     */
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, info is null, which counts as disconnected.
        return info != null && info.isConnected();
    }
}
