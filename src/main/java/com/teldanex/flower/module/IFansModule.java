/*
 * The fan and follow lists have the same shape: both take a tag and a targetId and reply with
 * ConcernBackInfo. Adding and cancelling a follow take only the targetId.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.ConcernBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IFansModule {
	void getFansData(String tag, String targetId, IResponseCallback<ConcernBackInfo> callback);//获取粉丝信息

	void addConcern(String targetId, IResponseCallback<SimpleBackInfo> callback);//增加关注

	void cancleConcern(String targetId, IResponseCallback<SimpleBackInfo> callback);//取消关注

	void getConcernData(String tag, String targetId, IResponseCallback<ConcernBackInfo> callback);//获取关注信息
}
