/*
 * Wraps the goods-list and goods-search endpoints. Each method gets a Retrofit Call from the
 * inherited serverAPI and runs it through a new Request bound to the stored Context, and results
 * go to the caller's callback.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IGoodsArroundModule;
import com.teldanex.flower.module.bean.GoodsInfoList;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class GoodsAroundModuleImp extends BaseModule implements IGoodsArroundModule {
    private Context context;

    public GoodsAroundModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getGoodsList(String goodId, IResponseCallback<GoodsInfoList> iResponseCallback) {
        Call<GoodsInfoList> call = serverAPI.reqGoodsList(goodId);
        new Request<GoodsInfoList>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getGoodsSearch(String key, int type, String last_id, IResponseCallback<GoodsInfoList> iResponseCallback) {
        // key, type and last_id are passed in this positional order with no checks, so paging and
        // empty-key handling are left to reqGoodsSearchList and the server.
        Call<GoodsInfoList> call = serverAPI.reqGoodsSearchList(key,type,last_id);
        new Request<GoodsInfoList>(context).requestServer(call, iResponseCallback);
    }
}
