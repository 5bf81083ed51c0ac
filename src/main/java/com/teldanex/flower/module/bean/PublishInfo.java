/*
 * Mutable draft of a post before it is published: text, images, place, visibility and category,
 * with a setter for every field, so an editor can save and restore it piece by piece. Images are
 * packed into one String instead of a list, and the cover's width and height are kept separately
 * as ints. Serializable, so a draft can be passed between components as one object.
 */
package com.teldanex.flower.module.bean;

import java.io.Serializable;

/** 发布内容（草稿） **/
public class PublishInfo implements Serializable {
    // 草稿id
    private long id;
    private String user_id;
    // 封面宽
    private int w;
    // 封面高
    private int h;
    private String title;
    private String content;
    // 图片地址，以|分隔
    private String pic_arr;
    // 发布类型
    private int share_type;
    private String location;
    private String location_time;
    private String lat;
    private String lon;
    // 1 公开
    private String is_public;
    // 分类
    private int classify;
    // 活动类型
    private int activity_type;

    /**
     * Reads 0 until setId is called; nothing in this class tells a stored draft from a new one.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Cover width and height default to 0 until set; check both before computing an aspect ratio.
     */
    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic_arr() {
        return pic_arr;
    }

    /**
     * Stores the joined string as given, e.g. two addresses a and b passed as "a|b". Splitting
     * needs split("\\|"), because a bare "|" is a regex alternation that splits between every
     * character.
     */
    public void setPic_arr(String pic_arr) {
        this.pic_arr = pic_arr;
    }

    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation_time() {
        return location_time;
    }

    public void setLocation_time(String location_time) {
        this.location_time = location_time;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getIs_public() {
        return is_public;
    }

    public void setIs_public(String is_public) {
        this.is_public = is_public;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }
}
