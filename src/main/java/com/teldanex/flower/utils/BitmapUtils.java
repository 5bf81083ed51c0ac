/*
 * Image helpers for lists and detail pages. They compute the column width of the two-column list,
 * build resize parameters appended to image addresses, crop bitmaps to circles, read bitmaps from
 * content Uris, size a GridView to its content, and write bitmaps as JPEG files. Every method is
 * static and independent. Streams opened here are closed through closeQuietly, so a failure while
 * closing is only logged.
 */
package com.teldanex.flower.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片处理：列表图片尺寸、七牛缩略图参数、圆形图、保存等
 */
public class BitmapUtils {

    /**
     * 不指定质量时保存的JPEG质量
     */
    private static final int DEFAULT_QUALITY = 80;

    /**
     * 两列瀑布流里一张图片的宽度。列表的条目间距是屏幕宽度的1/90（见MainFragment的itemSpace），
     * 每列左右各一份间距，两列共四份。
     */
    public static int getScaleWidth(Context context) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Example: a 1080 px screen gives itemSpace (int)(1080 * 0.0111111) = 11 and a width of
        // (1080 - 44) / 2 = 518.
        int itemSpace = (int) (screenWidth * 0.011111111f);
        return (screenWidth - 4 * itemSpace) / 2;
    }

    /**
     * 列表缩略图的七牛参数，拼在图片地址后面。宽取显示宽度（不超过原图宽），高按原图比例。
     *
     * @param width       原图宽
     * @param height      原图高
     * @param targetWidth 显示宽度
     */
    public static String getScaleImgPath(double width, double height, int targetWidth) {
        // Without a usable original size, no height can be derived, so only the target width is
        // sent.
        if (width <= 0 || height <= 0) {
            return "?imageView2/2/w/" + targetWidth + "/interlace/0/q/30";
        }
        // Clamping to the original width means small images are never asked to grow. Example: an
        // 800x1200 original shown at 518 gives w 518 and h round(518 * 1200 / 800) = 777.
        int w = (int) Math.min(targetWidth, width);
        int h = (int) Math.round(w * height / width);
        return "?imageView2/2/w/" + w + "/h/" + h + "/interlace/0/q/30";
    }

    /**
     * 详情大图的七牛参数：长边不超过maxSide，按比例缩小；原图不大时保持原尺寸
     */
    public static String getDetailScaleImgPath(double width, double height, int maxSide) {
        double longSide = Math.max(width, height);
        // When both sides are missing or non-positive, a box of maxSide on each side is requested.
        if (longSide <= 0) {
            return "?imageView2/2/w/" + maxSide + "/h/" + maxSide;
        }
        // Example: 3000x2000 with maxSide 1080 gives a scale of 0.36 and 1080x720; 600x400 keeps a
        // scale of 1 and stays 600x400.
        double scale = longSide > maxSide ? maxSide / longSide : 1;
        int w = (int) Math.round(width * scale);
        int h = (int) Math.round(height * scale);
        return "?imageView2/2/w/" + w + "/h/" + h;
    }

    /**
     * 取图片中间的正方形裁成圆形
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // This is the side of the largest centered square; the output bitmap is exactly that
        // square.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the source so its center lands on the square's center. Example: a 300x200 bitmap
        // gives size 200, an offset of -50 horizontally and 0 vertically.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float r = size / 2f;
        // Only pixels inside the circle are painted; the corners stay transparent in the ARGB_8888
        // output.
        canvas.drawCircle(r, r, r, paint);
        return output;
    }

    /**
     * @return uri指向的图片，读取失败时为null
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot decode, so null can also come back
            // without an exception.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtils.e("getBitmapFromUri: " + e);
            return null;
        } finally {
            // Runs on both the return path and the failure path; in is still null if opening
            // failed.
            closeQuietly(in);
        }
    }

    /**
     * 嵌在滚动布局里的GridView不能自己滚动，按条目把高度撑开：每行取该行第一个条目的高度
     */
    public static void setListViewHeightBasedOnChildren(GridView gridView, int numColumns) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Ceiling division. Example: 7 items in 3 columns gives 3 rows.
        int rows = (count + numColumns - 1) / numColumns;
        int totalHeight = 0;
        for (int row = 0; row < rows; row++) {
            // Only the first item of each row is measured, so a row whose items differ in height
            // counts the first item's height.
            View item = adapter.getView(row * numColumns, null, gridView);
            // UNSPECIFIED on both axes lets the item report its natural height without
            // constraints.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        // Spacing lies only between rows: 3 rows add 2 spacings, and a single row adds none.
        if (rows > 1) {
            totalHeight += gridView.getVerticalSpacing() * (rows - 1);
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Padding is added because the layout height covers the whole GridView, not just its rows.
        params.height = totalHeight + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }

    /**
     * 以JPEG保存图片，保存成功后回调
     *
     * @param quality JPEG质量 0-100
     */
    public static void saveBitmap(Bitmap bitmap, String path, int quality, OnCompleteListener listener) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            // Creates any missing directories. Its result is not used, so a failure here appears
            // as an exception when the stream is opened.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.e("saveBitmap " + path + ": " + e);
            // On failure the method returns before the listener, so the callback never runs and
            // only the log records the error.
            return;
        } finally {
            closeQuietly(out);
        }
        // Reached only after the stream is closed, and runs on the caller's thread.
        listener.onComplete();
    }

    public static void saveBitmap(Bitmap bitmap, String path, OnCompleteListener listener) {
        saveBitmap(bitmap, path, DEFAULT_QUALITY, listener);
    }

    /**
     * A null argument is ignored, so callers can pass a stream that was never opened.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtils.e("close: " + e);
        }
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
