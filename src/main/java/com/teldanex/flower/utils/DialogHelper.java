/*
 * Builds plain system dialogs: a progress dialog with a message, and a confirm dialog with OK and
 * Cancel buttons. Both are returned unshown, so the caller must show them.
 */
package com.teldanex.flower.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 系统样式的简单对话框
 */
public class DialogHelper {

    /**
     * 等待框
     */
    public static ProgressDialog getProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * 确认框：点“确定”执行onOk，点“取消”关闭
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        // Returns the builder rather than a dialog, so callers can add more settings before
        // showing it; Cancel has no listener and only closes the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", null);
    }
}
