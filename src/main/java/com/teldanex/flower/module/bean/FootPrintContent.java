/*
 * Carries one footprint entry, which url_type links to a share, a product, a photo or a web page.
 * Counts and flags arrive as Strings. Like, collect and public state have setters, so a screen can
 * change them in place without refetching. Serializable together with its nested Image, so the
 * entry can be passed whole; Image adds static helpers that test an image and map a list of images
 * to address strings.
 */
package com.teldanex.flower.module.bean;

import java.io.Serializable;
import java.util.List;

/** 足迹内容 **/
public class FootPrintContent implements Serializable {
    private String share_id;
    private String title;
    private String content;
    // 图片
    private Image[] pic_arr;
    private String location;
    private String location_time;
    // 点赞数
    private String likeNum;
    // 1 已赞
    private String is_like;
    // 收藏数
    private String collectnum;
    // 1 已收藏
    private String is_collect;
    // 评论数
    private String commentnum;
    // 1 公开 2 私密
    private String is_public;
    private String goods_id;
    private String goods_name;
    // 商品封面
    private String cover;
    // 邦邦照片
    private String img_url;
    private String img_desc;
    // 关联id
    private String relate_id;
    // 人数
    private String count;
    // 跳转类型 1不跳转 2分享 3商品 4网页
    private String url_type;
    private String url;
    private String web_title;

    public String getShare_id() {
        return share_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Image[] getPic_arr() {
        return pic_arr;
    }

    public String getLocation() {
        return location;
    }

    public String getLocation_time() {
        return location_time;
    }

    public String getLikeNum() {
        return likeNum;
    }

    /**
     * No parsing or bounds check: the caller computes the new count and stores it as text, e.g.
     * "4" becomes "5" after a like.
     */
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getCollectnum() {
        return collectnum;
    }

    public void setCollectnum(String collectnum) {
        this.collectnum = collectnum;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public String getIs_public() {
        return is_public;
    }

    public void setIs_public(String is_public) {
        this.is_public = is_public;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getCover() {
        return cover;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_desc() {
        return img_desc;
    }

    public String getRelate_id() {
        return relate_id;
    }

    public String getCount() {
        return count;
    }

    public String getUrl_type() {
        return url_type;
    }

    public String getUrl() {
        return url;
    }

    public String getWeb_title() {
        return web_title;
    }

    /** 足迹图片 **/
    public static class Image implements Serializable {
        private String imageUrl;
        /**
         * Width and height are ints and stay 0 when never set, so an aspect ratio taken from them
         * needs a zero check.
         */
        private int width;
        private int height;

        public String getImageUrl() {
            return imageUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        // 图片可用：有地址
        public static boolean check(Image image) {
            // The null checks come first, so a missing image or address returns false instead of
            // throwing; an empty address also returns false.
            return image != null && image.imageUrl != null && image.imageUrl.length() > 0;
        }

        // 取出图片地址，与列表一一对应
        public static String[] getImagePath(List<Image> images) {
            // The array length equals the list size, so index i matches list position i; a null
            // list throws NullPointerException here.
            String[] paths = new String[images.size()];
            for (int i = 0; i < paths.length; i++) {
                Image image = images.get(i);
                // Unusable images become an empty string instead of being dropped, which keeps
                // positions aligned; e.g. [imgA, null, imgB] gives [urlA, "", urlB].
                paths[i] = check(image) ? image.imageUrl : "";
            }
            return paths;
        }
    }
}
