/*
 * Fetches one goods item's detail and its comments. Each method builds a Call from the inherited
 * serverAPI and passes it, with the caller's callback, to a new Request on the stored Context.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IGoodsHotDetailModule;
import com.teldanex.flower.module.bean.GoodsCommentBean;
import com.teldanex.flower.module.bean.GoodsDetailBean;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class GoodsDetailModuleImp extends BaseModule implements IGoodsHotDetailModule {
    private Context context;

    public GoodsDetailModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getGoodsDetail(String uuid, IResponseCallback<GoodsDetailBean> iResponseCallback) {
        // uuid is forwarded unchanged. GoodsDiscountModuleImp builds this same reqGoodsDetail
        // call, so a change to that endpoint affects both classes.
        Call<GoodsDetailBean> call = serverAPI.reqGoodsDetail(uuid);
        new Request<GoodsDetailBean>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getGoodsComment(String goodId, IResponseCallback<GoodsCommentBean> iResponseCallback) {
        Call<GoodsCommentBean> call = serverAPI.reqGoodsComments(goodId);
        new Request<GoodsCommentBean>(context).requestServer(call, iResponseCallback);
    }
}
