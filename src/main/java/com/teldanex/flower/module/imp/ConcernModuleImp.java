/*
 * Loads ConcernShare data and likes a single share by its id. Each method builds a Retrofit Call
 * from the inherited serverAPI. It passes that Call, with the caller's callback, to a new Request
 * created from the stored Context.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IConcernModule;
import com.teldanex.flower.module.bean.ConcernShare;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class ConcernModuleImp extends BaseModule implements IConcernModule {

    private Context context;


    public ConcernModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getConcernShare(String last_id, IResponseCallback<ConcernShare> iResponseCallback) {
        // last_id is forwarded unchanged. This class keeps no position between loads, so the
        // caller must track it.
        Call<ConcernShare> call = serverAPI.reqConcernShare(last_id);
        Request<ConcernShare> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addShareLike(String share_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.addShareLike(share_id);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }
}
