/*
 * Loads the delivery address list and submits a goods order to the server. Each method turns its
 * arguments into a Retrofit Call through the inherited serverAPI, wraps that Call in a new Request
 * bound to the stored context, and gives the call and callback to requestServer. Neither method
 * returns a value, so the caller gets the outcome through the callback.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IPayGoodsOrderModule;
import com.teldanex.flower.module.bean.DeliveryAddressList;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class PayGoodsOrderModuleImp extends BaseModule implements IPayGoodsOrderModule {

    private Context context;

    public PayGoodsOrderModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getDeliveryAddressList(IResponseCallback<DeliveryAddressList> iResponseCallback) {
        Call<DeliveryAddressList> call = serverAPI.reqDeliveryAddressList();
        Request<DeliveryAddressList> request = new Request<DeliveryAddressList>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addOrder(String order_address_id, float order_money, int goods_type,
                         String merchant_id, String goods_id, int num, float new_price, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // The seven order values are forwarded by position and unchanged, so their order here must
        // match reqAddOrder's parameters; no range check is made on order_money, num or new_price.
        Call<SimpleBackInfo> call = serverAPI.reqAddOrder(order_address_id,order_money,goods_type,merchant_id,goods_id,num,new_price);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }
}
