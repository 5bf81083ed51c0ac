/*
 * Loads hot shares, banner data and share search results, and sends share likes. Each method makes
 * one serverAPI Call and hands it, with the caller's callback, to a new Request on the stored
 * Context. Nothing is cached between calls.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IHotModule;
import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.NewestShare;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class HotModuleImp extends BaseModule implements IHotModule {
    private Context context;

    public HotModuleImp(Context context) {
        this.context = context;
    }
    /**
     * last_time (an int) and type go to reqHotShare unchanged. MainModuleImp.getHotShare issues
     * the identical call, so both follow any change to that endpoint.
     */
    @Override
    public void getHotShare(int last_time, String type, IResponseCallback<NewestShare> iResponseCallback) {
        Call<NewestShare> call = serverAPI.reqHotShare(last_time,type);
        new Request<NewestShare>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void addShareLike(String share_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.addShareLike(share_id);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getBanner(IResponseCallback<Banner> iResponseCallback) {
        Call<Banner> call = serverAPI.reqBannerInfo();
        new Request<Banner>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getSearchShares(String keyword, int type, String last_id, IResponseCallback<NewestShare> iResponseCallback) {
        // keyword, type and last_id are passed in that order. Two of them are Strings, so swapping
        // them compiles but changes the query.
        Call<NewestShare> call = serverAPI.reqShareSearchList(keyword,type,last_id);
        new Request<NewestShare>(context).requestServer(call, iResponseCallback);
    }
}
