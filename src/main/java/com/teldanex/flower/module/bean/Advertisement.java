/*
 * Splash advertisement response. data holds AdInfo entries, each with an image, a jump type and a
 * target whose meaning that type selects, plus a title used when the target is a web page.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 启动页广告 **/
public class Advertisement extends BaseBean {
    // 广告列表，只用第一条
    private List<AdInfo> data;

    public List<AdInfo> getData() {
        return data;
    }

    /** 广告 **/
    public static class AdInfo {
        // 广告图片
        private String img_url;
        // 跳转类型 1分享 2商品 3网页
        private String img_label;
        // 跳转目标：分享id、商品uuid或网页地址
        private String img_label_id;
        // 网页标题
        private String title;

        public String getImg_url() {
            return img_url;
        }

        public String getImg_label() {
            return img_label;
        }

        /**
         * Read together with getImg_label, since that type decides whether this is a share id, a
         * product uuid or a web address.
         */
        public String getImg_label_id() {
            return img_label_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
