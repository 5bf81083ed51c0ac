/*
 * Full view of one share: getData() yields a Data with the share header and its comment list.
 * Beyond a feed card, the header adds the full image list, time, place, category, deletion state,
 * follow and fan counts, and like, collect and comment state. Those follow, like, collect and
 * comment fields have setters, so the detail screen can show a user's action without reloading.
 * commentnum alone is an int and can be changed arithmetically; the other counts are text.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/** 分享详情 **/
public class ShareDetail extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ShareDetailHeader share;
        // 评论列表
        private List<Comment> comment;

        public ShareDetailHeader getShare() {
            return share;
        }

        /**
         * Returned as held, with no copy or null check.
         */
        public List<Comment> getComment() {
            return comment;
        }
    }

    /** 分享内容 **/
    public static class ShareDetailHeader {
        private String share_id;
        private String user_id;
        private String nickname;
        private String head_img;
        private String headwear;
        private String title;
        private String content;
        // 图片
        private ArrayList<UploadImgConfig> pic_arr;
        private String gmt_time;
        private String location;
        private String location_time;
        // 分类
        private String classify;
        // 2 已删除
        private String is_delete;
        // 关注数
        private String attnum;
        // 粉丝数
        private String fansnum;
        // 1 已关注
        private String is_attention;
        // 点赞数
        private String likeNum;
        // 1 已赞
        private String is_like;
        // 收藏数
        private String collectnum;
        // 1 已收藏
        private String is_collect;
        // 评论数
        private int commentnum;

        public String getShare_id() {
            return share_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getHeadwear() {
            return headwear;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returned as held, so changes a caller makes to the list show up in this header.
         */
        public ArrayList<UploadImgConfig> getPic_arr() {
            return pic_arr;
        }

        public String getGmt_time() {
            return gmt_time;
        }

        public String getLocation() {
            return location;
        }

        public String getLocation_time() {
            return location_time;
        }

        public String getClassify() {
            return classify;
        }

        /**
         * Compare with "2" as a String to detect a deleted share; the value is never converted.
         */
        public String getIs_delete() {
            return is_delete;
        }

        public String getAttnum() {
            return attnum;
        }

        public String getFansnum() {
            return fansnum;
        }

        /**
         * Set fansnum and is_attention together when the follow state changes, or the header shows
         * a fan count that disagrees with the follow state; e.g. "10" becomes "11" on follow.
         */
        public void setFansnum(String fansnum) {
            this.fansnum = fansnum;
        }

        public String getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(String is_attention) {
            this.is_attention = is_attention;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getIs_like() {
            return is_like;
        }

        /**
         * The like flag and likeNum have separate setters; update both when the user likes or
         * unlikes.
         */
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

        public int getCommentnum() {
            return commentnum;
        }

        /**
         * Stored as given; e.g. after one new comment the caller passes getCommentnum() + 1,
         * turning 3 into 4, with no check against negatives.
         */
        public void setCommentnum(int commentnum) {
            this.commentnum = commentnum;
        }
    }
}
