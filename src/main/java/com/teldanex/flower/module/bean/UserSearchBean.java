/*
 * Wraps a user-search result: the common response fields come from BaseBean, and data holds one
 * UserSearchInfo per matched user. Each entry keeps only the id, nickname, avatar, follow and fan
 * counts, and the follow flag. is_attention is the one settable field, so a shown entry can change
 * its follow state in place.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 用户搜索结果 **/
public class UserSearchBean extends BaseBean {
    private List<UserSearchInfo> data;

    public List<UserSearchInfo> getData() {
        return data;
    }

    public static class UserSearchInfo {
        private String user_id;
        private String nickname;
        private String head_img;
        // 关注数
        private String attnum;
        // 粉丝数
        private String fansnum;
        // 1 已关注
        private String is_attention;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getAttnum() {
            return attnum;
        }

        public String getFansnum() {
            return fansnum;
        }

        public String getIs_attention() {
            return is_attention;
        }

        /**
         * Per the field note, "1" means followed; the value is stored as given.
         */
        public void setIs_attention(String is_attention) {
            this.is_attention = is_attention;
        }
    }
}
