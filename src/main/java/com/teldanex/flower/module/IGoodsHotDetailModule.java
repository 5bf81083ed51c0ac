/*
 * Offers the same goods detail and comment lookups by id as IGoodsDiscountModule, without order
 * placement.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.GoodsCommentBean;
import com.teldanex.flower.module.bean.GoodsDetailBean;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IGoodsHotDetailModule {
	void getGoodsDetail(String id, IResponseCallback<GoodsDetailBean> callback);
	void getGoodsComment(String id, IResponseCallback<GoodsCommentBean> callback);
}
