/*
 * Declares settings calls for version info, feedback count and mark-read, and adding an invite
 * code; markFeedBackRead's callback is typed Object, as in IMineModule.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.FeedBackNumBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.VersionInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface ISettingsModule {
    void reqVersionInfo(IResponseCallback<VersionInfo> iResponseCallback);
    void markFeedBackRead(IResponseCallback<Object> callback);
    void getFeedBackNum(IResponseCallback<FeedBackNumBackInfo> callback);
    void addInvitecode(String invitecode, IResponseCallback<SimpleBackInfo> callback);

}
