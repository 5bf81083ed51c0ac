/*
 * A FootContent subclass from the mutitypeadapter package that tags itself with the constant "7"
 * through the super constructor. Every other field is a string copied in and out through plain
 * accessors, so nothing here validates or converts them. Most field names carry a leading t, and a
 * separate type field sits alongside the constant.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.mutitypeadapter.FootContent;

public class FootMessage extends FootContent {

    private String id;
    /**
     * This type field is independent of TYPE: setting it does not change the value already passed
     * to FootContent.
     */
    private String type;
    private String tdevice_type;
    private String tnotice_type;
    private String tpeople_type;
    private String ttitle;
    private String content;
    private String timg;
    private String turl_type;
    /**
     * turl is stored with turl_type beside it, and this class interprets neither.
     */
    private String turl;
    private String trelate_id;
    private String tweb_title;
    private String tgmt_time;


    /**
     * This constant is what the constructor hands to FootContent; FootNormal uses "4", so the two
     * are told apart by value.
     */
    public static final String TYPE = "7";

    /**
     * Every instance gets TYPE from this no-argument constructor, so the tag cannot vary per
     * object, and all other fields start as null.
     */
    public FootMessage() {
        super(TYPE);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTdevice_type() {
        return tdevice_type;
    }

    public void setTdevice_type(String tdevice_type) {
        this.tdevice_type = tdevice_type;
    }

    public String getTnotice_type() {
        return tnotice_type;
    }

    public void setTnotice_type(String tnotice_type) {
        this.tnotice_type = tnotice_type;
    }

    public String getTpeople_type() {
        return tpeople_type;
    }

    public void setTpeople_type(String tpeople_type) {
        this.tpeople_type = tpeople_type;
    }

    public String getTtitle() {
        return ttitle;
    }

    public void setTtitle(String ttitle) {
        this.ttitle = ttitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimg() {
        return timg;
    }

    public void setTimg(String timg) {
        this.timg = timg;
    }

    public String getTurl_type() {
        return turl_type;
    }

    public void setTurl_type(String turl_type) {
        this.turl_type = turl_type;
    }

    public String getTurl() {
        return turl;
    }

    public void setTurl(String turl) {
        this.turl = turl;
    }

    public String getTrelate_id() {
        return trelate_id;
    }

    public void setTrelate_id(String trelate_id) {
        this.trelate_id = trelate_id;
    }

    public String getTweb_title() {
        return tweb_title;
    }

    public void setTweb_title(String tweb_title) {
        this.tweb_title = tweb_title;
    }

    public String getTgmt_time() {
        return tgmt_time;
    }

    public void setTgmt_time(String tgmt_time) {
        this.tgmt_time = tgmt_time;
    }
}
