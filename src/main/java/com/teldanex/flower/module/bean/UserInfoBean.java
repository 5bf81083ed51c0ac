/*
 * Holds one user's profile as read from a response: identity, avatar, school, counters and the
 * users who liked them, with the nested ImgInfo carrying each liker's id and avatar. Most counters
 * are strings, but by_like_user is an int. Only fansnum and is_attention have setters, so they are
 * the only two fields a caller can change after the object is filled.
 */
package com.teldanex.flower.module.bean;

import java.util.List;

/** 用户信息 **/
public class UserInfoBean {
    private String user_id;
    private String nickname;
    private String head_img;
    private String headwear;
    // 头像描述
    private String head_desc;
    // 1男
    private String sex;
    // 个性签名
    private String sign;
    private String school_name;
    // 入学年份
    private String edu_year;
    // 邀请码
    private String invite_code;
    // 关注数
    private String attnum;
    // 粉丝数
    private String fansnum;
    // 收藏数
    private String collectnum;
    // 1 已关注
    private String is_attention;
    // 被赞数
    private String by_like;
    // 点赞的人数
    private int by_like_user;
    // 点赞的人
    private List<ImgInfo> by_like_list;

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

    public String getHead_desc() {
        return head_desc;
    }

    public String getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getEdu_year() {
        return edu_year;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getAttnum() {
        return attnum;
    }

    public String getFansnum() {
        return fansnum;
    }

    /**
     * The count is stored as a string, so a caller that changes it must parse and format the
     * number itself.
     */
    public void setFansnum(String fansnum) {
        this.fansnum = fansnum;
    }

    public String getCollectnum() {
        return collectnum;
    }

    public String getIs_attention() {
        return is_attention;
    }

    /**
     * Only "1" is documented, as followed; no other value has a meaning in this class.
     */
    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getBy_like() {
        return by_like;
    }

    /**
     * This is an int, unlike the string counters, so it reads 0 if it was never set.
     */
    public int getBy_like_user() {
        return by_like_user;
    }

    public List<ImgInfo> getBy_like_list() {
        return by_like_list;
    }

    /**
     * One entry of by_like_list, keeping only the liker's id and avatar address.
     */
    public static class ImgInfo {
        private String user_id;
        private String head_img;

        public String getUser_id() {
            return user_id;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
