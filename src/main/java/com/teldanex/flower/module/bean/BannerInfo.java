/*
 * One carousel item: an image, a jump type in img_label and the target in img_label_id. name holds
 * the web page title.
 */
package com.teldanex.flower.module.bean;

/** 轮播项 **/
public class BannerInfo {
    // 轮播图片
    private String img_url;
    // 跳转类型 1分享 2商品 3网页
    private String img_label;
    // 跳转目标：分享id、商品uuid或网页地址
    private String img_label_id;
    // 网页标题
    private String name;

    public String getImg_url() {
        return img_url;
    }

    public String getImg_label() {
        return img_label;
    }

    public String getImg_label_id() {
        return img_label_id;
    }

    public String getName() {
        return name;
    }
}
