/*
 * Holds one user's display data and like count, all as strings, without extending BaseBean, so it
 * carries only its own six fields.
 */
package com.teldanex.flower.module.bean;

public class Contrabute {
    private String user_id;
    private String nickname;
    private String headwear;
    /**
     * A string flag; which values mean the user is followed is not set by this class.
     */
    private String is_attention;
    private String head_img;
    /**
     * likeNum is a string like the other fields, so it must be parsed before sorting or summing,
     * and a null value is left as is.
     */
    private String likeNum;

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadwear() {
        return headwear;
    }

    public void setHeadwear(String headwear) {
        this.headwear = headwear;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }
}
