/*
 * Sends requests to the server to create, edit and delete delivery addresses, plus a separate
 * request to create a prize delivery address. All four methods follow the same path. Each asks the
 * serverAPI inherited from BaseModule for a Retrofit Call carrying its arguments, wraps the
 * Context stored at construction in a fresh Request, and passes the Call and the caller's callback
 * to requestServer. The stored Context is the only state the methods share.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IAddOrEditDeliveryAddressModule;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class AddOrEditDeliveryAddressModuleImp extends BaseModule implements IAddOrEditDeliveryAddressModule {

    /**
     * Set once by the constructor and not checked for null. Every method passes it to the Request
     * it builds.
     */
    private Context context;

    public AddOrEditDeliveryAddressModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void deleteDeleteAddress(String uuid, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // A new Call is built on each invocation, because a Retrofit Call can be executed only
        // once.
        Call<SimpleBackInfo> call = serverAPI.deleteDeliveryAddress(uuid);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addDeliveryAddress(String name, String mobile_num, String addr, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.addDeliveryAddress(name, mobile_num, addr);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void editDeliveryAddress(String uuid, String name, String mobile_num, String addr, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.editDeliveryAddress(uuid, name, mobile_num, addr);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addPrizeDeliveryAddress(String delivery_name, String mobile_num, String delivery_address, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.addPrizeDeliveryAddress(delivery_name, mobile_num, delivery_address);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

}
