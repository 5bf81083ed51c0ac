/*
 * Declares one call that sends replyContent as a reply to the banter with the given id.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface ISimpleChatModule {
    void replyBanter(String banterId, String replyContent, IResponseCallback<SimpleBackInfo> simpleBackInfoIResponseCallback);
}
