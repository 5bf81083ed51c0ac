/*
 * Fetches a user's contrabute data by index and adds or cancels a concern for a user id. Each
 * method wraps one serverAPI Call in a new Request on the stored Context and reports results to
 * the given callback.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.ILikeContrabuteModule;
import com.teldanex.flower.module.bean.ContrabuteBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class LikeContrabuteModuleImp extends BaseModule implements ILikeContrabuteModule {
    private Context context;

    public LikeContrabuteModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getContrabute(String user_id, int index, IResponseCallback<ContrabuteBackInfo> iResponseCallback) {
        // index is an int forwarded as given. No range check is made here.
        Call<ContrabuteBackInfo> call = serverAPI.getContrabute(user_id,index);
        new Request<ContrabuteBackInfo>(context).requestServer(call, iResponseCallback);
    }

    /**
     * addConcern and cancleConcern send the same user_id to two separate endpoints. This class
     * records no earlier call, so repeating either one sends another request.
     */
    @Override
    public void addConcern(String user_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.addConcern(user_id);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void cancleConcern(String user_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.cancleConcern(user_id);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
