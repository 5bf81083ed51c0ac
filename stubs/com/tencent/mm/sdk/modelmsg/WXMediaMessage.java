/*
 * Stand-in for the WeChat SDK's WXMediaMessage: the title, description, thumbnail and media
 * object of a share.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {

    /** 缩略图最大32KB */
    private static final int MAX_THUMB_LENGTH = 32 * 1024;
    private static final int MAX_TITLE_LENGTH = 512;
    private static final int MAX_DESCRIPTION_LENGTH = 1024;

    public interface IMediaObject {
        boolean checkArgs();
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * 缩略图压缩成JPEG保存到thumbData
     */
    public final void setThumbImage(Bitmap bitmap) {
        if (bitmap == null) {
            thumbData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }

    final boolean checkArgs() {
        return mediaObject != null && mediaObject.checkArgs()
                && (thumbData == null || thumbData.length <= MAX_THUMB_LENGTH)
                && (title == null || title.length() <= MAX_TITLE_LENGTH)
                && (description == null || description.length() <= MAX_DESCRIPTION_LENGTH);
    }
}
