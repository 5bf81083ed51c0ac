/*
 * Writes debug and info logs tagged with the simple name of the class passed in.
 */
package com.teldanex.flower.utils;

import android.util.Log;

/**
 * 按来源类记录日志，标签为类名
 */
public class LogUtil {

    public static void debug(Class<?> clazz, String msg) {
        Log.d(clazz.getSimpleName(), msg);
    }

    public static void info(Class<?> clazz, String msg) {
        Log.i(clazz.getSimpleName(), msg);
    }
}
