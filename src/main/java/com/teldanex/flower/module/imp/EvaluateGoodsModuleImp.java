/*
 * Submits a text review for one item of one order. evluateOrder builds the Call through the
 * inherited serverAPI's evaluateOrder and hands it, with the caller's callback, to a Request built
 * around the stored Context.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IEvaluateGoodsModule;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class EvaluateGoodsModuleImp extends BaseModule implements IEvaluateGoodsModule {

    private Context context;

    public EvaluateGoodsModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void evluateOrder(String order_id, String goods_id, String content, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.evaluateOrder(order_id, goods_id, content);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

}
