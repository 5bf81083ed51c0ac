/*
 * Lists a user's collected items by userId and deletes one by collectId, replying with
 * CollectBackInfo and SimpleBackInfo respectively.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.CollectBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface ICollectionModule {
    void getMyCollect(String userId, IResponseCallback<CollectBackInfo> callback);

    void deleteCollect(String collectId, IResponseCallback<SimpleBackInfo> callback);
}
