/*
 * Chat list response. data wraps the list of Banter entries together with the number of chat
 * partners and the unread count, both kept as strings. Each Banter names its sender and receiver
 * by user id and carries a nickname and avatar for display.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 邦邦聊天列表 **/
public class BanterBackInfo extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Banter> banterList;
        // 聊天人数
        private String userCount;
        // 未读条数
        private String unreadBanter;

        public List<Banter> getBanterList() {
            return banterList;
        }

        public String getUserCount() {
            return userCount;
        }

        public String getUnreadBanter() {
            return unreadBanter;
        }
    }

    /** 一条聊天 **/
    public static class Banter {
        /**
         * Id of the chat entry itself, distinct from the two user ids below.
         */
        private String uuid;
        private String from_user_id;
        private String to_user_id;
        private String nickname;
        private String head_img;

        public String getUuid() {
            return uuid;
        }

        public String getFrom_user_id() {
            return from_user_id;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
