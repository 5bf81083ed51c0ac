/*
 * Implements topic management on top of the inherited serverAPI, with every method following one
 * pattern. It builds a Retrofit Call from the arguments, creates a Request around the stored
 * Context, and hands both the call and the callback to requestServer.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.ITopicManageModule;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.TopicManageInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class TopicManageModuleImp extends BaseModule implements ITopicManageModule {
    /**
     * Context supplied by the constructor and reused for every Request.
     */
    private Context context;

    public TopicManageModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void deleteTopic(String topic_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.deleteTopic(topic_id);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void saveTopicDesc(String topic_id, String desc, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // desc is forwarded as given; this method does not trim or validate it.
        Call<SimpleBackInfo> call = serverAPI.saveTopicDesc(topic_id, desc);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void getTopicManage(String topic_id, IResponseCallback<TopicManageInfo> iResponseCallback) {
        // The management data arrives only through the callback, since the method itself returns
        // nothing.
        Call<TopicManageInfo> call = serverAPI.getTopicManage(topic_id);
        Request<TopicManageInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }
}
