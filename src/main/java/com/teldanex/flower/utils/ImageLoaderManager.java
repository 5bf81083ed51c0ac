package com.teldanex.flower.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teldanex.flower.R;

/**
 * Universal Image Loader的调用入口（ImageLoader在BaseApplication里初始化）
 */
public class ImageLoaderManager {

    private static DisplayImageOptions imageOptions;

    /**
     * 通用的显示选项：加载中/失败显示占位图，内存和磁盘都缓存
     */
    public static synchronized DisplayImageOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.zanweitu)
                    .showImageForEmptyUri(R.drawable.zanweitu)
                    .showImageOnFail(R.drawable.zanweitu)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return imageOptions;
    }

    public static void displayImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView, getImageOptions());
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    public static void loadImage(String uri, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(uri, getImageOptions(), listener);
    }

    public static void loadImage(String uri, DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(uri, options, listener);
    }
}
