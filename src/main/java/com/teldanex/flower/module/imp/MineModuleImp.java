/*
 * Loads the personal info page, likes a share and marks feedback read. Each method wraps one
 * serverAPI Call in a new Request on the stored Context, and results go to the caller's callback.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IMineModule;
import com.teldanex.flower.module.bean.MyInfoPage;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class MineModuleImp extends BaseModule implements IMineModule {
    private Context context;

    public MineModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void reqMyInfo(String shareId, IResponseCallback<MyInfoPage> infoIResponseCallback) {
        Call<MyInfoPage> call = serverAPI.reqMyPage(shareId);
        new Request<MyInfoPage>(context).requestServer(call, infoIResponseCallback);
    }

    @Override
    public void addShareLike(String share_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.addShareLike(share_id);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    /**
     * The callback is typed Object, so the caller gets no specific bean type and must inspect or
     * cast what it receives.
     */
    @Override
    public void markFeedBackRead(IResponseCallback<Object> infoIResponseCallback) {
        Call<Object> call = serverAPI.markFeedBackRead();
        new Request<Object>(context).requestServer(call, infoIResponseCallback);
    }
}
