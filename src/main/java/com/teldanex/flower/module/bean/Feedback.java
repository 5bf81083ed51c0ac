/*
 * One feedback entry that pairs the user's submitted text with the reply to it; both are
 * read-only.
 */
package com.teldanex.flower.module.bean;

/** 反馈 **/
public class Feedback {
    // 反馈内容
    private String content;
    // 回复
    private String reply;

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }
}
