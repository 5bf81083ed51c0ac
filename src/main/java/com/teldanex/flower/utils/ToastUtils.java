/*
 * Shows a short or long toast with the given text. Toast.makeText needs a thread with a Looper,
 * normally the main thread.
 */
package com.teldanex.flower.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 弹出提示
 */
public class ToastUtils {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
