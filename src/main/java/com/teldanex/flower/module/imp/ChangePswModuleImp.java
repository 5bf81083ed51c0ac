/*
 * Submits an old and a new password to the server in one request. changePsw builds a Retrofit Call
 * through the inherited serverAPI and hands it, with the caller's callback, to a Request created
 * from the stored Context.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IChangePswModule;
import com.teldanex.flower.module.bean.ChangePswInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class ChangePswModuleImp extends BaseModule implements IChangePswModule {

    private Context context;

    public ChangePswModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void changePsw(String oldPsw, String newPsw, IResponseCallback<ChangePswInfo> iResponseCallback) {
        Call<ChangePswInfo> call = serverAPI.reqChangePsw(oldPsw, newPsw);
        Request<ChangePswInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

}
