/*
 * Declares a paged contribution lookup by contribution id plus adding or cancelling a concern for
 * a user, and results come back only through the given callback.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.ContrabuteBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

//别人点赞和贡献值
public interface ILikeContrabuteModule {
    void getContrabute(String contrabuteId, int page, IResponseCallback<ContrabuteBackInfo> callback);

    void addConcern(String userId, IResponseCallback<SimpleBackInfo> callback);

    void cancleConcern(String userId, IResponseCallback<SimpleBackInfo> callback);
}
