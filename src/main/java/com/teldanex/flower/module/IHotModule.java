/*
 * A paged hot-share list for a user, banner loading, share likes, and share search by tag. The
 * list and the search both take a page number and reply with NewestShare.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.NewestShare;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IHotModule {
	void getHotShare(int page,String userId,IResponseCallback<NewestShare> callback);
	void getBanner(IResponseCallback<Banner> callback);
	void addShareLike(String id,IResponseCallback<SimpleBackInfo> callback);
	void getSearchShares(String tag, int page, String id, IResponseCallback<NewestShare> callback);
}
