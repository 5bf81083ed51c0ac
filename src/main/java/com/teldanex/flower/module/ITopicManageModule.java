/*
 * Declares three topic-management calls, each keyed by a topic id: delete the topic, save its
 * description and load its management data, with results delivered through callbacks.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.TopicManageInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface ITopicManageModule {
    void deleteTopic(String topic_id, IResponseCallback<SimpleBackInfo> iResponseCallback);

    void saveTopicDesc(String topic_id, String desc, IResponseCallback<SimpleBackInfo> iResponseCallback);

    void getTopicManage(String topic_id, IResponseCallback<TopicManageInfo> iResponseCallback);
}
