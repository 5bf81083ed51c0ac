/*
 * Reads the installed app's version, hands an apk to the system installer, and implements
 * press-back-twice-to-exit. The exit check keeps the time of the last hinted back press in a
 * static field shared by every caller, so two presses made from different screens within the
 * interval still exit.
 */
package com.teldanex.flower.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.teldanex.flower.base.BaseApplication;

import java.io.File;

/**
 * 应用版本、安装、退出
 */
public class APPUtils {

    /**
     * 两次按返回键的最长间隔
     */
    private static final long EXIT_INTERVAL = 3000;
    /**
     * Uptime in milliseconds of the last back press that showed the hint; it starts at 0.
     */
    private static long lastBackPressedTime;

    /**
     * Looks up this app's own package with flags 0, which is enough for versionCode and
     * versionName.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 查询的是自己的包，一定存在
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 打开系统安装程序安装apk
     */
    public static void installApk(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Builds a file Uri from the path; the apk MIME type lets the system send it to the
        // package installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Starting an activity from a context that is not an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 双击返回键退出应用：第一次按下提示，间隔内再按一次则退出
     *
     * @return 是否处理了这个按键（只处理返回键）
     */
    public static boolean exitAPPOnDoubleClick(int keyCode, KeyEvent event) {
        // Only the down event of back is handled, so the matching up event returns false and one
        // press is not counted twice.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Uptime is used because it does not jump when the wall clock is changed.
        long now = SystemClock.uptimeMillis();
        // Example: with the hint shown at 10000 ms, a press at 12500 gives 2500 < 3000 and exits,
        // while a press at 13500 gives 3500 and only starts a new window.
        if (now - lastBackPressedTime < EXIT_INTERVAL) {
            BaseApplication.getApp().AppExit();
        } else {
            lastBackPressedTime = now;
            ToastUtils.showLong(BaseApplication.getContext(), "再按一次退出应用");
        }
        // True for every back-down event, whether it exited or showed the hint, so the caller
        // should not run its own back handling for it.
        return true;
    }
}
