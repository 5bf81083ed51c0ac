/*
 * One comment on a product: the commenter's id, nickname and avatar, the text and a time value,
 * all read-only Strings. Serializable, so it can be passed between components whole.
 */
package com.teldanex.flower.module.bean;

import java.io.Serializable;

/** 商品评论 **/
public class GoodsCommentInfo implements Serializable {
    private String uuid;
    private String user_id;
    private String nickname;
    private String head_img;
    private String content;
    private String gmt_time;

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

    public String getContent() {
        return content;
    }

    public String getGmt_time() {
        return gmt_time;
    }
}
