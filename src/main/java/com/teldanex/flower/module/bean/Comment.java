/*
 * A comment on a share, with its author, content, time, like count, like state and the replies
 * under it. likeNum, is_like and reply have setters, so a holder can change the comment in place
 * after a like or a new reply. ReplyBean has a setter for every field, so a reply can also be
 * filled in locally.
 */
package com.teldanex.flower.module.bean;

import java.util.List;

/** 分享评论 **/
public class Comment {
    // 评论id
    private String reply_id;
    private String user_id;
    private String nickname;
    private String head_img;
    private String headwear;
    // 评论内容
    private String reply_content;
    // 评论时间
    private String reply_time;
    // 点赞数
    private String likeNum;
    // 是否点赞 1已赞
    private String is_like;
    // 评论下的回复
    private List<ReplyBean> reply;

    public String getReply_id() {
        return reply_id;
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

    public String getReply_content() {
        return reply_content;
    }

    public String getReply_time() {
        return reply_time;
    }

    public String getLikeNum() {
        return likeNum;
    }

    /**
     * likeNum is a string, so changing the count means parsing it, adjusting it and formatting it
     * back.
     */
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show through
     * getReply().
     */
    public void setReply(List<ReplyBean> reply) {
        this.reply = reply;
    }

    /** 评论下的回复 **/
    public static class ReplyBean {
        // 回复id
        private String reply2_id;
        // 所属评论id
        private String reply_id;
        private String share_id;
        // 0 回复评论，否则回复另一条回复
        private String pid;
        private String user_id;
        /**
         * from_name is the replier's name, and to_user_id with to_name identify whom the reply
         * answers.
         */
        private String from_name;
        private String to_user_id;
        private String to_name;
        private String reply_content;

        public String getReply2_id() {
            return reply2_id;
        }

        public void setReply2_id(String reply2_id) {
            this.reply2_id = reply2_id;
        }

        public String getReply_id() {
            return reply_id;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public String getShare_id() {
            return share_id;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getFrom_name() {
            return from_name;
        }

        public void setFrom_name(String from_name) {
            this.from_name = from_name;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        public String getTo_name() {
            return to_name;
        }

        public void setTo_name(String to_name) {
            this.to_name = to_name;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }
    }
}
