/*
 * Single call that sends an order id, review text and a rating string, and replies with
 * SimpleBackInfo.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IEvaluateGoodsModule {
	void evluateOrder(String id, String content, String rate, IResponseCallback<SimpleBackInfo> callback);
}
