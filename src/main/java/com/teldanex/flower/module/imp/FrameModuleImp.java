/*
 * Forwards each IFrameModule operation to its matching serverAPI endpoint: version info, message
 * count, EaseMob registration, resetting a password for a user id, counting a duration, and app
 * messages. Each method gets a fresh Retrofit Call from the serverAPI field inherited from
 * BaseModule. It then passes that Call and the caller's callback to a new Request built on the
 * Context stored at construction. Apart from that Context no state is kept, so the methods can be
 * called in any order.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IFrameModule;
import com.teldanex.flower.module.bean.AppMessagesBackInfo;
import com.teldanex.flower.module.bean.EaseMobBackInfo;
import com.teldanex.flower.module.bean.MessageNumBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.VersionInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class FrameModuleImp extends BaseModule implements IFrameModule {

    /**
     * Set once by the constructor and handed to every Request this class creates.
     */
    private Context context;

    public FrameModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void reqVersionInfo(IResponseCallback<VersionInfo> iResponseCallback) {
        // Each invocation builds a new Call because a Retrofit Call can be executed only once;
        // keeping one in a field would make the second request fail.
        Call<VersionInfo> call = serverAPI.reqVersionInfo();
        new Request<VersionInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getMessageNum(IResponseCallback<MessageNumBackInfo> iResponseCallback) {
        Call<MessageNumBackInfo> call = serverAPI.reqMessageNum();
        new Request<MessageNumBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void registerEaseMob(IResponseCallback<EaseMobBackInfo> iResponseCallback) {
        Call<EaseMobBackInfo> call = serverAPI.registerEaseMob();
        new Request<EaseMobBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void resetHxPsw(String userId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // userId is passed through unchanged with no check here, so a null or empty value reaches
        // resetHXPsw exactly as given.
        Call<SimpleBackInfo> call = serverAPI.resetHXPsw(userId);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void countDuration(String type, String duration, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.countModuleDuration(type, duration);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getAppMessages(String last_id, IResponseCallback<AppMessagesBackInfo> iResponseCallback) {
        Call<AppMessagesBackInfo> call = serverAPI.getAppMessages(last_id);
        new Request<AppMessagesBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
