/*
 * Writes info and error logs under one fixed tag, whatever the caller.
 */
package com.teldanex.flower.utils;

import android.util.Log;

/**
 * 不区分来源的日志，统一用一个标签
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
