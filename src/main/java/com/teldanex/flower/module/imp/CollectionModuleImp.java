/*
 * Fetches the user's collected items and deletes one collected item by its id. Each method builds
 * a Retrofit Call via the inherited serverAPI. It then passes the Call, with the caller's
 * callback, to a new Request built around the stored Context.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.ICollectionModule;
import com.teldanex.flower.module.bean.CollectBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class CollectionModuleImp extends BaseModule implements ICollectionModule {
    private Context context;

    public CollectionModuleImp(Context context) {
        this.context = context;
    }


    @Override
    public void getMyCollect(String last_id, IResponseCallback<CollectBackInfo> iResponseCallback) {
        // last_id is forwarded unchanged. No position is kept between calls here, so the caller
        // must supply it every time.
        Call<CollectBackInfo> call = serverAPI.reqMyCollect(last_id);
        Request<CollectBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void deleteCollect(String collect_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.reqDelateCollect(collect_id);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }
}
