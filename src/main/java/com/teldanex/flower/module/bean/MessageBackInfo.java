/*
 * One page of message-center entries, with a flag telling whether older messages can still be
 * requested; getMessageList returns the list as held.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 消息中心列表 **/
public class MessageBackInfo extends BaseBean {
    // 是否还有历史消息 0没有
    private String history;
    // 消息列表
    private List<Message> data;

    public String getHistory() {
        return history;
    }

    public List<Message> getMessageList() {
        return data;
    }
}
