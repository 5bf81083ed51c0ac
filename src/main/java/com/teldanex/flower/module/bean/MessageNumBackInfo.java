/*
 * Carries the unread count inside a nested Data, so it is read as getData().getMsgnum(); getData()
 * returns null if data was never set.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 消息未读数量 **/
public class MessageNumBackInfo extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        // 未读数量
        private String msgnum;

        public String getMsgnum() {
            return msgnum;
        }
    }
}
