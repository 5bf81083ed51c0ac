/*
 * Loads the like data for a share and adds or cancels a concern for a user. Each method builds one
 * serverAPI Call and runs it through a new Request on the stored Context, and the callback
 * receives the outcome.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.ILikeModule;
import com.teldanex.flower.module.bean.ShareDetailPrise;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class LikeModuleImp extends BaseModule implements ILikeModule {
    private Context context;

    public LikeModuleImp (Context context) {
        this.context = context;
    }
    @Override
    public void getLikeData(String share_id, IResponseCallback<ShareDetailPrise> iResponseCallback) {
        Call<ShareDetailPrise> call = serverAPI.reqShareDetailPrise(share_id);
        new Request<ShareDetailPrise>(context).requestServer(call, iResponseCallback);
    }

    /**
     * Uses the same addConcern and cancleConcern endpoints as LikeContrabuteModuleImp. Nothing
     * local remembers state, so each call sends its own request whatever happened before.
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
