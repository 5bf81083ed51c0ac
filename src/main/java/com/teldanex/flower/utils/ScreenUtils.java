/*
 * Reads the screen width and evens out TabLayout tabs. setIndicator reaches the tab strip through
 * a private field, then gives every tab equal weight and the requested margins converted from dp.
 * If the field cannot be read, the error is logged and nothing changes.
 */
package com.teldanex.flower.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * 屏幕相关
 */
public class ScreenUtils {

    /**
     * @return 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 设置TabLayout指示器的左右边距：每个标签等分宽度并留出边距，指示器随标签变短。
     * TabLayout没有公开这个设置，通过反射取到放标签的mTabStrip。
     */
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        LinearLayout tabStrip;
        try {
            // Depends on the support library's private field name; a rename surfaces as
            // NoSuchFieldException.
            Field field = TabLayout.class.getDeclaredField("mTabStrip");
            field.setAccessible(true);
            tabStrip = (LinearLayout) field.get(tabs);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtils.e("setIndicator: " + e);
            return;
        }
        int left = PxdipUtils.dip2px(context, leftDip);
        int right = PxdipUtils.dip2px(context, rightDip);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 splits the strip evenly. The cleared padding leaves the
            // margins as the only inset.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
