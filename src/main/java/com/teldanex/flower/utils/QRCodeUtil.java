/*
 * Turns text into a black-and-white QR code bitmap of the requested size using ZXing, optionally
 * stamping a logo in the centre. The encoder scales the module matrix to the full size, and each
 * cell is copied into an ARGB pixel array. The logo is stretched over the middle fifth of each
 * side. Encoding failures return null.
 */
package com.teldanex.flower.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class QRCodeUtil {

    /**
     * logo边长占二维码边长的比例
     */
    private static final int LOGO_SCALE = 5;

    /**
     * @param content 二维码内容
     * @param width   图片宽（像素）
     * @param height  图片高（像素）
     * @param logo    放在中间的logo，可为null
     * @return 黑白二维码图片；内容无法编码时为null
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 有logo遮挡时用最高容错级别
        hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // Besides WriterException, IllegalArgumentException is caught, which ZXing throws for
            // input such as empty content.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.e("createQRImage: " + e);
            return null;
        }
        // The array is row-major: pixel (x, y) sits at y * width + x, matching the stride passed
        // to setPixels.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // For 500×500 the logo is 100×100 with its top-left corner at (200, 200). The null
            // source rect draws the whole logo stretched into that box.
            int logoW = width / LOGO_SCALE;
            int logoH = height / LOGO_SCALE;
            int left = (width - logoW) / 2;
            int top = (height - logoH) / 2;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoW, top + logoH), null);
        }
        return bitmap;
    }
}
