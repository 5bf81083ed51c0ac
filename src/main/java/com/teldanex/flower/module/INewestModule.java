/*
 * Declares the newest-share list, a banner, liking a share and share search, and the newest and
 * search lists both return NewestShare and take a lastId.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.NewestShare;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface INewestModule {
    void getNewestShare(String lastId, IResponseCallback<NewestShare> callback);


    void getBanner(IResponseCallback<Banner> callback);

    void addShareLike(String shareId, IResponseCallback<SimpleBackInfo> callback);

    void getSearchShares(String key, int tag, String lastId,IResponseCallback<NewestShare> searchCallback);
}
