/*
 * Fetches the delivery address list in a single request that takes no parameters. The Call comes
 * from the serverAPI inherited from BaseModule. It is passed, with the caller's callback, to a
 * Request built around the Context stored at construction.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IDeliveryAddressModule;
import com.teldanex.flower.module.bean.DeliveryAddressList;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class DeliveryAddressModuleImp extends BaseModule implements IDeliveryAddressModule {

    private Context context;

    public DeliveryAddressModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getDeliveryAddressList(IResponseCallback<DeliveryAddressList> iResponseCallback) {
        Call<DeliveryAddressList> call = serverAPI.reqDeliveryAddressList();
        Request<DeliveryAddressList> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

}
