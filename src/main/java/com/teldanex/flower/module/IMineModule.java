/*
 * Declares calls to load a user's info page, like a share and mark feedback read, and the last of
 * these has a callback typed only as Object.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.MyInfoPage;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IMineModule {
    void addShareLike(String shareId, IResponseCallback<SimpleBackInfo> callback);

    void reqMyInfo(String userId, IResponseCallback<MyInfoPage> myInfoPageIResponseCallback);

    void markFeedBackRead(IResponseCallback<Object> callback);
}
