/*
 * Posts a comment under a topic as one request, carrying text and an image-path string. The Call
 * comes from the inherited serverAPI and goes, with the caller's callback, to a Request built from
 * the stored Context.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IEditCommentsModule;
import com.teldanex.flower.module.bean.AddComments1BackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class EditCommentsModuleImp extends BaseModule implements IEditCommentsModule {

    private Context context;

    public EditCommentsModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void send1Comments(String topicId, String content, String imgs_path, IResponseCallback<AddComments1BackInfo> iResponseCallback) {
        // imgs_path is sent as a single String, exactly as the caller built it.
        Call<AddComments1BackInfo> call = serverAPI.send1Comments(topicId, content, imgs_path);
        Request<AddComments1BackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

}
