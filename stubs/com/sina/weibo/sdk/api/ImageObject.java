/*
 * Stand-in for the Weibo SDK's ImageObject: the picture of a Weibo share, kept as JPEG bytes.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {

    /** 图片最大2MB */
    private static final int MAX_IMAGE_LENGTH = 2 * 1024 * 1024;

    public byte[] imageData;

    public ImageObject() {
    }

    public void setImageObject(Bitmap bitmap) {
        if (bitmap == null) {
            imageData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }

    public boolean checkArgs() {
        return imageData != null && imageData.length > 0 && imageData.length <= MAX_IMAGE_LENGTH;
    }
}
