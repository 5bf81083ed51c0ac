/*
 * Returns a status bar height, which is always 0.
 */
package com.teldanex.flower.utils;

import android.content.Context;

/**
 * ui 相关的工具类
 */

public class UIUtil {
    public static int getStatusHeight(Context context) {
        return 0;
    }
}
