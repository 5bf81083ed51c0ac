/*
 * Requests a verification SMS and submits a password reset. Both methods build a Retrofit Call
 * through the inherited serverAPI. Each passes it, with the caller's callback, to a new Request
 * around the stored Context.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IForgetPswModule;
import com.teldanex.flower.module.bean.SMS;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import java.util.Map;

import retrofit2.Call;

public class ForgetPswModuleImp extends BaseModule implements IForgetPswModule {

    private Context context;

    public ForgetPswModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void findPsw(Map<String, String> pswInfo, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // The whole map is handed to findPsw unchanged. This class adds and checks no keys, so the
        // caller must supply the ones the endpoint expects.
        Call<SimpleBackInfo> call = serverAPI.findPsw(pswInfo);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void sendSMS(String mobile_num, String sms_type, IResponseCallback<SMS> iResponseCallback) {
        Call<SMS> call = serverAPI.regSendSMS(mobile_num, sms_type);
        Request<SMS> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }
}
