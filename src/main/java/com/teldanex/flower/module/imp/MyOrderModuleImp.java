/*
 * Lists orders by goods type and deletes an order. Each method builds one serverAPI Call and runs
 * it through a new Request on the stored Context.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IMyorderModule;
import com.teldanex.flower.module.bean.OrderList;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class MyOrderModuleImp extends BaseModule implements IMyorderModule {
    private Context context;

    public MyOrderModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void GetOrders(int goodtype, String orderId, IResponseCallback<OrderList> iResponseCallback) {
        // goodtype and orderId are passed unchanged to reqOrders.
        Call<OrderList> call = serverAPI.reqOrders(goodtype, orderId);
        new Request<OrderList>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void DeleteOrder(String orderId, String goodId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // orderId and goodId are both Strings passed by position, so swapping them still compiles
        // but sends the wrong ids to delOrder.
        Call<SimpleBackInfo> call = serverAPI.delOrder(orderId, goodId);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
