/*
 * Declares main-feed calls: hot, concern, round and per-user share lists, a banner, a
 * module-duration count, liking a share and marking all messages read, with every result handed to
 * a callback.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.ConcernShare;
import com.teldanex.flower.module.bean.NewestShare;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IMainModule {
    /**
     * Takes both a size limit and a lastId, unlike the concern and round lists, which take only
     * lastId.
     */
    void getHotShare(int limit, String lastId, IResponseCallback<NewestShare> callback);

    void getBanner(IResponseCallback<Banner> callback);

    void countModuleDuration(String channel, String duration, IResponseCallback<SimpleBackInfo> callback);

    void addShareLike(String shareId, IResponseCallback<SimpleBackInfo> callback);

    void getConcernShare(String lastId, IResponseCallback<ConcernShare> callback);

    void getRoundShare(String lastId, IResponseCallback<ConcernShare> callback);

    void markMessageAllRead(IResponseCallback<SimpleBackInfo> callback);

    /**
     * Takes both a page number and a lastId for the given user's shares.
     */
    void getOtherShare(String userId, int page, String lastId, IResponseCallback<ConcernShare> callback);
}
