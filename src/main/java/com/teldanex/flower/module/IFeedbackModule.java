/*
 * Loads existing feedback into a FeedbackInfo and submits new feedback text, which replies with
 * SimpleBackInfo.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.FeedbackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IFeedbackModule {
	void reqFeedback(IResponseCallback<FeedbackInfo> callback);
	void commitFeedback(String content, IResponseCallback<SimpleBackInfo> callback);
}
