/*
 * Shrinks an image to fit under a byte limit, writes it to a target path and reports the saved
 * width and height to a listener. A source file that already fits and decodes is copied unchanged.
 * Otherwise the bitmap is JPEG-encoded, lowering quality in steps, then scaling down and
 * restarting at the initial quality. On IOException the error is only logged and the listener is
 * not called.
 */
package com.teldanex.flower.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 上传前压缩图片
 */
public class PicturesCompressor {

    /**
     * 压缩时质量最低降到这里，仍然太大就缩小尺寸
     */
    private static final int MIN_QUALITY = 30;
    /**
     * Each retry lowers JPEG quality by 10, as long as the result stays at or above MIN_QUALITY.
     */
    private static final int QUALITY_STEP = 10;
    private static final float SCALE_STEP = 0.8f;

    /**
     * 把图片压缩到不超过maxBytes后保存到savePath，完成后回调保存的图片宽高。
     * 原图文件本身不超过maxBytes时直接复制原文件；否则把bitmap以JPEG从quality开始逐步降低质量，
     * 质量降到下限仍然太大时缩小尺寸再试。
     *
     * @param bitmap   已加载的图片
     * @param srcPath  原图文件路径
     * @param savePath 保存路径
     * @param maxBytes 文件大小上限（字节）
     * @param quality  起始JPEG质量
     */
    public static void compressImage(Bitmap bitmap, String srcPath, String savePath, long maxBytes,
                                     int quality, OnCompleteListener listener) {
        File src = new File(srcPath);
        File target = new File(savePath);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            if (src.isFile() && src.length() <= maxBytes) {
                BitmapFactory.Options options = createOptions();
                // A bounds-only decode reads the size without loading pixels. A file that cannot
                // be decoded leaves outWidth non-positive and falls through to compression.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(srcPath, options);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    copy(src, target);
                    listener.onComplete(options.outWidth, options.outHeight);
                    return;
                }
            }
            Bitmap current = bitmap;
            int q = quality;
            byte[] data = compress(current, q);
            // Example with quality 80: the loop tries 80, 70, 60, 50, 40 and 30, then scales by
            // 0.8 and starts again at 80. A start quality below 40 goes straight to scaling.
            while (data.length > maxBytes) {
                if (q - QUALITY_STEP >= MIN_QUALITY) {
                    q -= QUALITY_STEP;
                } else {
                    int w = Math.max(1, (int) (current.getWidth() * SCALE_STEP));
                    int h = Math.max(1, (int) (current.getHeight() * SCALE_STEP));
                    // Only a 1×1 bitmap stops shrinking, because 0.8 truncates to 0 and is clamped
                    // back to 1. The loop then ends, and the last encoding is written even if it
                    // exceeds maxBytes.
                    if (w == current.getWidth() && h == current.getHeight()) {
                        break;
                    }
                    // Scaling starts from the current bitmap, so rounds compound: a 1000-pixel
                    // side becomes 800, then 640.
                    current = Bitmap.createScaledBitmap(current, w, h, true);
                    q = quality;
                }
                data = compress(current, q);
            }
            OutputStream out = new FileOutputStream(target);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            listener.onComplete(current.getWidth(), current.getHeight());
        } catch (IOException e) {
            LogUtils.e("compressImage " + srcPath + " -> " + savePath + ": " + e);
        }
    }

    private static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * Copies in 8 KB chunks. Nested finally blocks close both streams even when a read or write
     * fails.
     */
    private static void copy(File src, File target) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * @return 解码图片用的选项（不预先分配像素，调用方可设inJustDecodeBounds只读尺寸）
     */
    public static BitmapFactory.Options createOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }

    /**
     * 复位解码选项，以便再次用它真正解码图片
     */
    public static void resetOptions(BitmapFactory.Options options) {
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
    }

    public interface OnCompleteListener {
        void onComplete(int width, int height);
    }
}
