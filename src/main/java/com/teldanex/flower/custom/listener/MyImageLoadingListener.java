package com.teldanex.flower.custom.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teldanex.flower.utils.LogUtils;

/**
 * Universal-Image-Loader listener that logs each stage of a load. Callers override the stages they
 * need (usually onLoadingComplete) and call super to keep the log.
 */
public class MyImageLoadingListener implements ImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        LogUtils.i("开始加载图片: " + imageUri);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The reason type says whether the network, decoding or memory failed.
        LogUtils.e("图片加载失败: " + imageUri + " " + (failReason == null ? "" : failReason.getType()));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        LogUtils.i("图片加载完成: " + imageUri);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        LogUtils.i("图片加载取消: " + imageUri);
    }
}
