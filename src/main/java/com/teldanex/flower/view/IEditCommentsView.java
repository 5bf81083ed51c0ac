/*
 * Declares compose actions for emoji, topic search, image upload and sending. Receives callbacks
 * for completion, a send reply, and a loading text with a progress value.
 */
package com.teldanex.flower.view;

import android.widget.TextView;

import com.teldanex.flower.module.bean.AddComments1BackInfo;

public interface IEditCommentsView {

    void showOnComplete();

    TextView getSendCommentsTv();

    void selectEmoji();

    void searchTopic();

    void sendComments();

    void uploadImg();

    void showSendSuccess(AddComments1BackInfo addComments1BackInfo);

    void showLoading(String per,double progress);
}
