/*
 * Pages through a list of banter items and marks them read, either one at a time or all at once.
 * Each method builds its Retrofit Call from the inherited serverAPI, wraps it in a new Request
 * made from the stored context, and hands the call and callback to requestServer. None of the
 * methods returns a value; results come only through the callback.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IReceivedLiaoModule;
import com.teldanex.flower.module.bean.BanterBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class ReceivedLiaoModuleImp extends BaseModule implements IReceivedLiaoModule {

    private Context context;

    public ReceivedLiaoModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getBanterList(String last_id, IResponseCallback<BanterBackInfo> iResponseCallback) {
        // No null or empty check is made here; last_id goes to getBanterList exactly as given.
        Call<BanterBackInfo> call = serverAPI.getBanterList(last_id);
        Request<BanterBackInfo> request = new Request<BanterBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void markBanterAsRead(String uuid, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.markBanterAsRead(uuid);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void markAllBanterAsRead(IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // Takes no id: markBanterAsRead names one item by uuid, but this call sends no arguments
        // at all.
        Call<SimpleBackInfo> call = serverAPI.markAllBanterAsRead();
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }
}
