/*
 * Plain holder for one followed user's display data, all kept as strings. It covers ids, avatar
 * and headwear, nickname, share and fan counts, and a follow flag, and nothing is converted or
 * checked on the way in or out.
 */
package com.teldanex.flower.module.bean;

/**关注**/
public class Concern {
    /**
     * Unlike most beans here it does not extend BaseBean, so it carries only these eight fields.
     */
    private String headwear;
    private String uuid;
    private String head_img;
    private String nickname;
    private String user_id;
    /**
     * Counts are stored as strings, so callers must parse them before doing arithmetic; a null or
     * non-numeric value passes through unchecked.
     */
    private String sharenum;
    private String fansnum;
    /**
     * Kept as a string rather than a boolean, and this class does not define which values mean
     * following.
     */
    private String is_attention;

    public String getHeadwear() {
        return headwear;
    }

    public void setHeadwear(String headwear) {
        this.headwear = headwear;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSharenum() {
        return sharenum;
    }

    public void setSharenum(String sharenum) {
        this.sharenum = sharenum;
    }

    public String getFansnum() {
        return fansnum;
    }

    public void setFansnum(String fansnum) {
        this.fansnum = fansnum;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }
}
