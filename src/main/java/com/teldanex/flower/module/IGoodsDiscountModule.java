/*
 * Loads goods detail and comments by id and places an order, replying with GoodsDetailBean,
 * GoodsCommentBean and SimpleBackInfo respectively.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.GoodsCommentBean;
import com.teldanex.flower.module.bean.GoodsDetailBean;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IGoodsDiscountModule {
	void getGoodsDetail(String id, IResponseCallback<GoodsDetailBean> callback);
	void getGoodsComment(String id, IResponseCallback<GoodsCommentBean> callback);
	/**
	 * goodsId and msg are floats and address is an int, so callers pass numbers for these rather
	 * than strings.
	 */
	void addOrder(String userId, float goodsId, int address, String tel, String userName, int num, float msg, IResponseCallback<SimpleBackInfo> callback);
}
