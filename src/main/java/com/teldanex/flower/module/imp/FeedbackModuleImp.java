/*
 * Loads FeedbackInfo data and submits a new feedback text. Each method builds a Retrofit Call via
 * the inherited serverAPI. It passes the Call, with the caller's callback, to a new Request built
 * from the Context stored at construction.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IFeedbackModule;
import com.teldanex.flower.module.bean.FeedbackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class FeedbackModuleImp extends BaseModule implements IFeedbackModule {

    private Context context;

    public FeedbackModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void reqFeedback(IResponseCallback<FeedbackInfo> iResponseCallback) {
        Call<FeedbackInfo> call = serverAPI.reqFeedback();
        Request<FeedbackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void commitFeedback(String content, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // content goes out exactly as given; an empty string is not rejected here.
        Call<SimpleBackInfo> call = serverAPI.commitFeedback(content);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

}
