/*
 * Wraps a list of Feedback entries in a field named data, exposed through getFeedbackList and
 * setFeedbackList.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

public class FeedbackInfo extends BaseBean{
    private List<Feedback> data;

    public List<Feedback> getFeedbackList() {
        return data;
    }

    public void setFeedbackList(List<Feedback> feedbackList) {
        this.data = feedbackList;
    }
}
