/*
 * Describes one encounter card: the owner's id, name, avatar and school, a photo with its
 * description and count, and a last-active value. Every field is a String with a getter and no
 * setter.
 */
package com.teldanex.flower.module.bean;

/** 邦邦 **/
public class EncounterDataItem {
    // 邦邦id
    private String uuid;
    private String user_id;
    private String nickname;
    private String head_img;
    private String sex;
    private String gender;
    private String school_name;
    // 照片
    private String img_url;
    // 照片描述
    private String img_desc;
    // 照片数
    private String img_count;
    // 活跃时间，0 不显示
    private String active_time;

    public String getUuid() {
        return uuid;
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

    public String getSex() {
        return sex;
    }

    public String getGender() {
        return gender;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_desc() {
        return img_desc;
    }

    public String getImg_count() {
        return img_count;
    }

    /**
     * Returned raw; callers test for the string "0" themselves to hide the time, since nothing
     * here converts it.
     */
    public String getActive_time() {
        return active_time;
    }
}
