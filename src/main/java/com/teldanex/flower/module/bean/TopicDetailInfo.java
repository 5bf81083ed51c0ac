/*
 * Response holder for a topic detail page, holding the topic itself and its reply list; the
 * replies are accessed through getCommentsList and setCommentsList over replyList.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

public class TopicDetailInfo extends BaseBean {

    private Topic topic;
    private List<TopicComments> replyList;

    public List<TopicComments> getCommentsList() {
        return replyList;
    }

    public void setCommentsList(List<TopicComments> data) {
        this.replyList = data;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }
}
