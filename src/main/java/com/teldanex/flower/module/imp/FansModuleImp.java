/*
 * Adds and cancels a concern on a user, and loads the concern and fans lists of a given user. All
 * four methods build a Retrofit Call from the serverAPI inherited from BaseModule. Each passes it,
 * with the caller's callback, to a fresh Request around the stored Context.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IFansModule;
import com.teldanex.flower.module.bean.ConcernBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class FansModuleImp extends BaseModule implements IFansModule {

    private Context context;

    public FansModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void addConcern(String user_id_attention, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // addConcern and cancleConcern take the same user id. Nothing here tracks the current
        // state, so calling addConcern twice sends two requests.
        Call<SimpleBackInfo> call = serverAPI.addConcern(user_id_attention);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void cancleConcern(String user_id_attention, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.cancleConcern(user_id_attention);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void getConcernData(String userId, String lastId, IResponseCallback<ConcernBackInfo> iResponseCallback) {
        // getConcernData and getFansData share the ConcernBackInfo result type, so one callback
        // type can handle either list.
        Call<ConcernBackInfo> call = serverAPI.reqConcernData(userId, lastId);
        Request<ConcernBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void getFansData(String userId, String lastId, IResponseCallback<ConcernBackInfo> iResponseCallback) {
        Call<ConcernBackInfo> call = serverAPI.reqFansData(userId, lastId);
        Request<ConcernBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

}
