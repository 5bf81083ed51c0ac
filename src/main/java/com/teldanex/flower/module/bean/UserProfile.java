/*
 * Carries the sender and receiver ids and the sender's display data attached to a chat message,
 * plus the message text and an optional image address. Only toUserId and content can be reassigned
 * after the object is built; every other field is read-only here.
 */
package com.teldanex.flower.module.bean;

/** 环信消息里的用户资料 **/
public class UserProfile {
    private String fromUserId;
    private String from_hx_user_id;
    private String toUserId;
    private String userName;
    private String userSex;
    private String userHeadImgUrl;
    private String userUniversity;
    private String contentImgUrl;
    private String content;

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFrom_hx_user_id() {
        return from_hx_user_id;
    }

    public String getToUserId() {
        return toUserId;
    }

    /**
     * This and setContent are the only setters, so the recipient and text can be replaced while
     * the sender data stays as it was read.
     */
    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserHeadImgUrl() {
        return userHeadImgUrl;
    }

    public String getUserUniversity() {
        return userUniversity;
    }

    public String getContentImgUrl() {
        return contentImgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
