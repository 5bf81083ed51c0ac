/*
 * One system notice: sender avatar, text, time, a picture and a jump target. url_type chooses what
 * a tap opens, and related_id, or url with web_title, supply the target, so callers read url_type
 * first and then only the fields that type needs.
 */
package com.teldanex.flower.module.bean;

/** 系统消息 **/
public class SysMessage {
    private String uuid;
    private String type;
    // 发送者头像
    private String moreyoung_img;
    private String content;
    private String gmt_time;
    // 配图
    private ImgBean img;
    // 跳转类型 1不跳转 2分享 3商品 4网页
    private String url_type;
    // 分享id或商品uuid
    private String related_id;
    private String url;
    private String web_title;

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public String getMoreyoung_img() {
        return moreyoung_img;
    }

    public String getContent() {
        return content;
    }

    public String getGmt_time() {
        return gmt_time;
    }

    /**
     * The picture sits in a nested object, so check getImg() for null before reading
     * getImg().getImageUrl().
     */
    public ImgBean getImg() {
        return img;
    }

    public String getUrl_type() {
        return url_type;
    }

    public String getRelated_id() {
        return related_id;
    }

    public String getUrl() {
        return url;
    }

    public String getWeb_title() {
        return web_title;
    }

    public static class ImgBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
