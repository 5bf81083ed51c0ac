/*
 * An image's address with its width and height as text, plus a long currentTime. Every field has a
 * setter, so an entry can be filled field by field.
 */
package com.teldanex.flower.module.bean;

/** 图片地址和宽高 **/
public class UploadImgConfig {
    private String imageUrl;
    private String width;
    private String height;
    // 选图时间，用于排序
    private long currentTime;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Reads 0 until set, so in an ascending sort, entries without a time come before all entries
     * that have one.
     */
    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
