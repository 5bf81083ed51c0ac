/*
 * One message-center entry: the message id and type, the sender's id, name, avatar and headwear,
 * the related share id, a title, content and time. All fields are read-only Strings with no
 * parsing, so callers convert type codes and times themselves.
 */
package com.teldanex.flower.module.bean;

/** 消息 **/
public class Message {
    // 消息id
    private String mid;
    // 消息类型
    private String p_type;
    private String user_id;
    private String nickname;
    private String head_img;
    private String headwear;
    private String share_id;
    private String title;
    private String content;
    private String gmt_time;

    public String getMid() {
        return mid;
    }

    public String getP_type() {
        return p_type;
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

    public String getShare_id() {
        return share_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getGmt_time() {
        return gmt_time;
    }
}
