/*
 * Message record response. data wraps an AppMessages holding the list of private chats and a Reply
 * summary of unread comment replies. Each PrivateChat pairs the other user's UserInfo with an
 * UnReadMsg count. Every count is kept as a string.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** APP消息记录 **/
public class AppMessagesBackInfo extends BaseBean {
    /**
     * The whole payload sits in this one object, so both the chat list and the reply summary are
     * read through getData().
     */
    private AppMessages data;

    public AppMessages getData() {
        return data;
    }

    public static class AppMessages {
        // 私聊列表
        private List<PrivateChat> chat;
        // 评论回复
        private Reply reply;

        public List<PrivateChat> getChat() {
            return chat;
        }

        public Reply getReply() {
            return reply;
        }
    }

    /** 私聊 **/
    public static class PrivateChat {
        // 对方用户
        private UserInfo userInfo;
        // 未读数
        private UnReadMsg unReadMsg;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public UnReadMsg getUnReadMsg() {
            return unReadMsg;
        }
    }

    public static class UserInfo {
        // 对方用户id
        private String uuid;
        // 对方昵称和头像
        private String nickname;
        private String head_img;

        public String getUuid() {
            return uuid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }
    }

    public static class UnReadMsg {
        // 未读条数
        private String unRead;

        /**
         * A string, so callers must parse it before comparing it with or adding it to other
         * counts.
         */
        public String getUnRead() {
            return unRead;
        }
    }

    public static class Reply {
        // 未读回复条数
        private String unreadMsg;

        public String getUnreadMsg() {
            return unreadMsg;
        }
    }
}
