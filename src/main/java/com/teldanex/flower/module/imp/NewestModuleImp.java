/*
 * Fetches share lists, banner data and keyword search results, and sends a like on a share; each
 * call is one exchange with the server. Every method asks the serverAPI inherited from BaseModule
 * for a Retrofit Call, wraps it in a new Request built from the stored context, and passes the
 * call and the caller's callback to requestServer. None of the methods returns anything, so
 * results reach the caller only through the callback. The context given to the constructor is the
 * only state the methods share.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.INewestModule;
import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.NewestShare;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class NewestModuleImp extends BaseModule implements INewestModule {

    /**
     * Set once by the constructor and handed to every Request this class creates.
     */
    private Context context;

    public NewestModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getNewestShare(String share_id, IResponseCallback<NewestShare> iResponseCallback) {
        Call<NewestShare> call = serverAPI.reqNewestShare(share_id);
        Request<NewestShare> request = new Request<NewestShare>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addShareLike(String share_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.addShareLike(share_id);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void getBanner(IResponseCallback<Banner> iResponseCallback) {
        Call<Banner> call = serverAPI.reqBannerInfo();
        Request<Banner> request = new Request<Banner>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void getSearchShares(String keyword, int type, String last_id, IResponseCallback<NewestShare> iResponseCallback) {
        // keyword, type and last_id are forwarded unchanged and in this order; no null or empty
        // check is made here.
        Call<NewestShare> call = serverAPI.reqShareSearchList(keyword, type, last_id);
        Request<NewestShare> request = new Request<NewestShare>(context);
        request.requestServer(call, iResponseCallback);
    }

}
