/*
 * Requests a verification SMS for a phone number and binds a phone number using a password and an
 * SMS code. Both methods build a Retrofit Call from the serverAPI inherited from BaseModule. Each
 * passes that Call, with the caller's callback, to a new Request built around the stored Context.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IBindTelModule;
import com.teldanex.flower.module.bean.BindTelBackInfo;
import com.teldanex.flower.module.bean.SMS;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class BindTelModuleImp extends BaseModule implements IBindTelModule {


    private Context context;

    public BindTelModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void sendSMS(String mobile_num, String sms_type, IResponseCallback<SMS> iResponseCallback) {
        // sms_type is forwarded unchanged, so this class never chooses it. ForgetPswModuleImp
        // calls the same regSendSMS endpoint.
        Call<SMS> call = serverAPI.regSendSMS(mobile_num, sms_type);
        Request<SMS> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void bindTel(String mobile_num, String psw, String sms_code, IResponseCallback<BindTelBackInfo> iResponseCallback) {
        Call<BindTelBackInfo> call = serverAPI.bindTel(mobile_num, psw, sms_code);
        Request<BindTelBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }
}
