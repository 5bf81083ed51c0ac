/*
 * A Glide transformation that blurs a bitmap. It downscales the bitmap by SAMPLING, runs PASSES
 * rounds of a separable box blur (rows then columns) over its pixel array, and returns the small
 * bitmap for the view to scale up. getId folds the three constants into the cache key, so changing
 * any of them makes Glide treat the results as different.
 */
package com.teldanex.flower.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide变换：模糊（个人主页头部背景）。先缩小再做几遍盒式模糊，显示时放大，效果接近高斯模糊。
 */
public class GlideBlurTrans extends BitmapTransformation {

    /**
     * 缩小倍数
     */
    private static final int SAMPLING = 4;
    /**
     * 模糊半径（缩小后的像素）
     */
    private static final int RADIUS = 6;
    /**
     * 盒式模糊遍数
     */
    private static final int PASSES = 3;

    public GlideBlurTrans(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division clamped to at least 1, so tiny images still give a valid bitmap.
        // Example: 1080x720 becomes 270x180.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);

        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // A second array lets each pass read one array and write the other; blurring in place
        // would mix already-averaged pixels into later sums.
        int[] buffer = new int[pixels.length];
        for (int i = 0; i < PASSES; i++) {
            // Rows go from pixels into buffer, then columns go from buffer back into pixels, so
            // after each round the result is in pixels again.
            boxBlur(pixels, buffer, width, height, RADIUS, true);
            boxBlur(buffer, pixels, width, height, RADIUS, false);
        }

        // The result keeps the reduced size, not outWidth x outHeight. A pooled bitmap is used
        // when one is free; otherwise a new one is allocated.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 一维盒式模糊：horizontal为true时逐行，否则逐列；每个像素取前后radius范围内的平均值
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        // lines is the number of rows or columns to walk, and length is the number of pixels in
        // each.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is cut off at the edges, and count divides by the pixels actually
                // summed. Example: radius 6 at i = 2 sums positions 0 to 8, which is nine pixels.
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    // Alpha uses an unsigned shift. Each channel sum stays small, at most 13 x
                    // 255.
                    a += (p >>> 24) & 0xff;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    @Override
    public String getId() {
        // Example key: the class name followed by 4.6.3.
        return getClass().getName() + SAMPLING + "." + RADIUS + "." + PASSES;
    }
}
