/*
 * Fetches ConcernShare data for an id and likes a share by shareId, replying with ConcernShare and
 * SimpleBackInfo respectively.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.ConcernShare;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IConcernModule {
	void getConcernShare(String id,IResponseCallback<ConcernShare> callback);
	void addShareLike(String shareId, IResponseCallback<SimpleBackInfo> callback);
}
