/*
 * Provides goods detail, goods comments and order creation for the discount flow. Every method
 * turns its arguments into one serverAPI Call and runs it through a new Request on the stored
 * Context. The detail and comment calls are the same ones GoodsDetailModuleImp uses.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IGoodsDiscountModule;
import com.teldanex.flower.module.bean.GoodsCommentBean;
import com.teldanex.flower.module.bean.GoodsDetailBean;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class GoodsDiscountModuleImp extends BaseModule implements IGoodsDiscountModule {
    private Context context;

    public GoodsDiscountModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getGoodsDetail(String uuid, IResponseCallback<GoodsDetailBean> iResponseCallback) {
        Call<GoodsDetailBean> call = serverAPI.reqGoodsDetail(uuid);
        new Request<GoodsDetailBean>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getGoodsComment(String goodId, IResponseCallback<GoodsCommentBean> iResponseCallback) {
        Call<GoodsCommentBean> call = serverAPI.reqGoodsComments(goodId);
        new Request<GoodsCommentBean>(context).requestServer(call, iResponseCallback);
    }

    /**
     * The seven order values are passed by position to reqAddOrder. Several share a type (Strings
     * such as merchant_id and goods_id, floats such as order_money and new_price), so swapping two
     * of them still compiles but sends the wrong data. Keep this order in step with reqAddOrder's
     * parameter list.
     */
    @Override
    public void addOrder(String order_address_id, float order_money, int goods_type, String merchant_id,
                         String goods_id, int num, float new_price,
                         IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.reqAddOrder(order_address_id,order_money,goods_type,merchant_id,goods_id,num,new_price);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
