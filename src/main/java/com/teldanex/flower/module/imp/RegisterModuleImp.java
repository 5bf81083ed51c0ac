/*
 * Sends a registration form and requests an SMS message for a mobile number. Both methods build a
 * Retrofit Call through the inherited serverAPI, wrap it in a new Request from the stored context,
 * and let requestServer deliver the reply to the caller's callback.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IRegisterModule;
import com.teldanex.flower.module.bean.RegisterBackInfo;
import com.teldanex.flower.module.bean.SMS;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import java.util.Map;

import retrofit2.Call;

public class RegisterModuleImp extends BaseModule implements IRegisterModule {

    private Context context;

    public RegisterModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void register(Map<String, String> map, IResponseCallback<RegisterBackInfo> iResponseCallback) {
        // The whole map goes to serverAPI.register as it is, so the caller decides which
        // registration fields are present.
        Call<RegisterBackInfo> call = serverAPI.register(map);
        Request<RegisterBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void sendSMS(String mobileNum, String sms_type, IResponseCallback<SMS> iResponseCallback) {
        Call<SMS> call=serverAPI.regSendSMS(mobileNum, sms_type);
        Request<SMS> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }
}
