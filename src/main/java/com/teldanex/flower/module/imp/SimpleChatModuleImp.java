/*
 * Sends one banter reply between two users. replyBanter gets a Retrofit Call from the inherited
 * serverAPI using the sender and receiver ids, wraps it in a new Request from the stored context,
 * and lets requestServer report the result to the callback.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.ISimpleChatModule;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class SimpleChatModuleImp extends BaseModule implements ISimpleChatModule {

    private Context context;

    public SimpleChatModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void replyBanter(String from_user_id, String to_user_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.replyBanter(from_user_id, to_user_id);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }
}
