/*
 * Declares a like-data lookup by id and adding or cancelling a concern for a user, each reporting
 * its result through a typed callback instead of a return value.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.ShareDetailPrise;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

//点赞
public interface ILikeModule {
    void getLikeData(String likeId, IResponseCallback<ShareDetailPrise> callback);

    void addConcern(String userId, IResponseCallback<SimpleBackInfo> callback);

    void cancleConcern(String userId, IResponseCallback<SimpleBackInfo> callback);
}
