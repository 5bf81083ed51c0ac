/*
 * Declares the network operations behind a topic detail screen: loading the topic with its replies
 * by index, pinning or deleting comments, reporting the topic, fetching another user's profile,
 * and adding or cancelling a like on a comment. Each method returns nothing and delivers its typed
 * result through the supplied callback.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.AddPriseBackInfo;
import com.teldanex.flower.module.bean.OtherPersonlBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.TopicDetailInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface ITopicDetailModule {
    void reqTopicDetailCommentsList(String topicID, int index, IResponseCallback<TopicDetailInfo> iResponseCallback);

    void placeCommentsToTop(String topicID, IResponseCallback<SimpleBackInfo> iResponseCallback);

    void deleteTopicComments(String topicID, IResponseCallback<SimpleBackInfo> iResponseCallback);

    void reqPersonalInfo(String userID, int index, IResponseCallback<OtherPersonlBackInfo> iResponseCallback);

    void reportTopic(String topic_id, String info_code, IResponseCallback<SimpleBackInfo> iResponseCallback);

    void deleteUserComments(String comment_id, IResponseCallback<SimpleBackInfo> iResponseCallback);

    /**
     * Adding a like yields AddPriseBackInfo, while cancelling one yields only SimpleBackInfo.
     */
    void add1Prise(String comment_id, IResponseCallback<AddPriseBackInfo> iResponseCallback);

    void cancle1Prise(String comment_id, IResponseCallback<SimpleBackInfo> iResponseCallback);
}
