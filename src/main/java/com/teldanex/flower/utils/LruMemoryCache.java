/*
 * Size-bounded in-memory bitmap cache keyed by image path, shared through a lazily created
 * instance. Sizes are counted in bytes, so maxSize is a byte budget, and the least recently used
 * bitmaps are evicted once it is exceeded.
 */
package com.teldanex.flower.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public class LruMemoryCache extends LruCache<String, Bitmap> {

    private static LruMemoryCache t = null;

    /**
     * maxSize counts only on the first call; later calls return the existing cache unchanged.
     */
    public synchronized static LruMemoryCache getTeacher(int maxSize) {
        if (t == null) {
            t = new LruMemoryCache(maxSize);
        }
        return t;
    }

    public LruMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Bytes per row times rows, e.g. a 100x50 ARGB_8888 bitmap counts 400 * 50 = 20000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 添加到内存缓存
     */
    public void addBitmapToMemoryCache(String imagePath, Bitmap bitmap) {
        // An existing entry for the path is kept rather than replaced.
        if (getBitmapFromMemCache(imagePath) == null) {
            if (imagePath != null && bitmap != null) {
                put(imagePath, bitmap);
                System.out.println("添加的key" + imagePath);
            }
        }
    }

    /**
     * 从内存缓存中获取
     */
    public Bitmap getBitmapFromMemCache(String imagePath) {
        return get(imagePath);
    }

    /**
     * 移除存储的图片
     */
    public void removeBitmap(String imagePath) {
        Bitmap bitmap = null;
        if (getBitmapFromMemCache(imagePath) != null) {
            bitmap = remove(imagePath);
            if (bitmap != null) {
                // The bitmap is recycled after removal, so any view still drawing it must have let
                // go of it first.
                bitmap.recycle();
            }
        }
    }


}
