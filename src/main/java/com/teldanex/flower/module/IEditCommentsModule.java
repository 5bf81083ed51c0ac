/*
 * Posts comment text for a share together with a second id, and the reply comes back as
 * AddComments1BackInfo.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.AddComments1BackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

/**
 * 发表评论相关模块
 */

public interface IEditCommentsModule {
    void send1Comments(String shareId, String id, String content, IResponseCallback<AddComments1BackInfo> callback);
}
