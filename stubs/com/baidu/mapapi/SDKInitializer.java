/*
 * Stand-in for the Baidu map SDK's SDKInitializer: the SDK must be initialized with the
 * application context before PoiSearch or GeoCoder instances are made.
 */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private static Context sContext;

    private SDKInitializer() {
    }

    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 检索对象创建前检查SDK是否已初始化
     */
    public static synchronized void checkInitialized() {
        if (sContext == null) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) has not been called");
        }
    }
}
