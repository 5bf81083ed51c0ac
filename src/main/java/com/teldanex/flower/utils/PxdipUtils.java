/*
 * Converts dp and sp to whole pixels from the display density or scaled density.
 */
package com.teldanex.flower.utils;

import android.content.Context;

/**
 * dp、sp与像素的换算
 */
public class PxdipUtils {

    /**
     * dp转像素（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, so 3 dp at density 1.5 gives 4.5 + 0.5, which is 5.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * sp转像素（四舍五入）
     */
    public static int sp2px(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
