/*
 * Checks version info, reads and clears a feedback count, and submits an invite code. Each method
 * asks the inherited serverAPI for a Retrofit Call, wraps it in a new Request bound to the stored
 * context, and hands the call and callback to requestServer. Results come back only through the
 * callback.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.ISettingsModule;
import com.teldanex.flower.module.bean.FeedBackNumBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.VersionInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class SettingsModuleImp extends BaseModule implements ISettingsModule {

    private Context context;

    public SettingsModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void reqVersionInfo(IResponseCallback<VersionInfo> iResponseCallback) {
        Call<VersionInfo> call = serverAPI.reqVersionInfo();
        Request<VersionInfo> request = new Request<VersionInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void markFeedBackRead(IResponseCallback<Object> iResponseCallback) {
        // The reply is typed as plain Object, so the callback gets no specific bean type for this
        // call.
        Call<Object> call = serverAPI.markFeedBackRead();
        Request<Object> request = new Request<Object>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void getFeedBackNum(IResponseCallback<FeedBackNumBackInfo> iResponseCallback) {
        Call<FeedBackNumBackInfo> call = serverAPI.reqFeedBackNum();
        // Reads the feedback count; markFeedBackRead is the separate call that marks that feedback
        // as read.
        Request<FeedBackNumBackInfo> request = new Request<FeedBackNumBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addInvitecode(String inviteCode, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // The invite code is forwarded as received to the addInviteCode endpoint, with no format
        // check here.
        Call<SimpleBackInfo> call = serverAPI.addInviteCode(inviteCode);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }
}
