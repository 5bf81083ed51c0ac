/*
 * Shows a list of Feedback entries and receives a uuid on success.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.Feedback;

import java.util.List;

/**
 * 反馈与建议
 */

public interface IFeedbackView {

    void showFeedbackList(List<Feedback> feedbacks);

    void showSuccess(String uuid);
}
