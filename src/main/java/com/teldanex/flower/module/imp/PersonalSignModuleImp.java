/*
 * Saves a personal sign text by sending it to the server in one request. savePersonalSign gets a
 * Retrofit Call from the inherited serverAPI's savePersonalSing, wraps it in a new Request bound
 * to the stored context, and leaves the reply to the caller's callback through requestServer.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IPersonalSignModule;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class PersonalSignModuleImp extends BaseModule implements IPersonalSignModule {

    private Context context;

    public PersonalSignModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void savePersonalSign(String content, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.savePersonalSing(content);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }
}
