/*
 * Glide transformation that redraws a bitmap onto a same-size ARGB bitmap, filling only the area
 * inside the margin and rounding the corners chosen by cornerType. The source is painted through a
 * clamped shader, so the shapes reveal the image at its own coordinates. The requested outWidth
 * and outHeight are ignored. getId feeds Glide's cache key, so it includes every setting that
 * changes the output.
 */
package com.teldanex.flower.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Glide变换：圆角。radius为圆角半径，margin为四周留白（像素）；cornerType决定哪些角是圆的。
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

    public enum CornerType {
        /**
         * 只有上边两个角是圆角
         */
        TOP
    }

    private BitmapPool bitmapPool;
    private int radius;
    private int margin;
    private CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();

        // Reuses a pooled bitmap of the same size when one exists, otherwise allocates one.
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        // Only TOP exists, so every configured transformation takes this branch.
        switch (cornerType) {
            // Example: for 200×100 with margin 10 and radius 20, the rounded band runs from y 10
            // to 50 and the square rect from y 30 to 90, both from x 10 to 190.
            case TOP:
                // 上半部分画圆角矩形，下半部分用直角矩形盖住下面两个圆角
                canvas.drawRoundRect(new RectF(margin, margin, right, margin + 2 * radius), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin + radius, right, bottom), paint);
                break;
        }
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public String getId() {
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}
