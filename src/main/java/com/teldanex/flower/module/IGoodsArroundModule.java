/*
 * Lists goods for a user and searches goods by keyword and page number, and both calls reply with
 * GoodsInfoList.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.GoodsInfoList;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IGoodsArroundModule {
	void getGoodsList(String userId, IResponseCallback<GoodsInfoList> callback);
	void getGoodsSearch(String keyword, int page, String userId,IResponseCallback<GoodsInfoList> callback);
}
