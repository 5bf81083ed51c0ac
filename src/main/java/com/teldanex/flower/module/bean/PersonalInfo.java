/*
 * Profile of the logged-in user: id, nickname, avatar, sex, school and entry year. Nickname and
 * avatar are read-only, while id, sex, school and year have setters, so those can be changed
 * locally without building a new object.
 */
package com.teldanex.flower.module.bean;

/** 登录用户信息 **/
public class PersonalInfo {
    private String userId;
    private String nickname;
    private String head_img;
    // 1男 2女
    private int sex;
    private String school_id;
    private String school_name;
    // 入学年份
    private String edu_year;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    /**
     * Stored as an int, so an unset value reads 0, which is neither of the two listed codes.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getEdu_year() {
        return edu_year;
    }

    public void setEdu_year(String edu_year) {
        this.edu_year = edu_year;
    }
}
