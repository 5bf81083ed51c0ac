/*
 * Serves the main screen. It marks messages read, loads banner, hot, concern, round and other
 * shares, likes a share and counts module duration. Each method maps its arguments to one
 * serverAPI Call and hands that Call and the callback to a new Request on the stored Context.
 * Several of these endpoints are the same ones HotModuleImp and FrameModuleImp call, so an
 * endpoint change reaches all of them.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IMainModule;
import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.ConcernShare;
import com.teldanex.flower.module.bean.NewestShare;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class MainModuleImp extends BaseModule implements IMainModule {
    /**
     * Set once in the constructor and shared by every Request created here.
     */
    private Context context;

    public MainModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void markMessageAllRead(IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.markAllRead();
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getBanner(IResponseCallback<Banner> iResponseCallback) {
        Call<Banner> call = serverAPI.reqBannerInfo();
        new Request<Banner>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getHotShare(int last_time, String type, IResponseCallback<NewestShare> iResponseCallback) {
        // Same reqHotShare call as HotModuleImp.getHotShare, with last_time and type passed
        // unchanged.
        Call<NewestShare> call = serverAPI.reqHotShare(last_time, type);
        new Request<NewestShare>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getConcernShare(String share_id, IResponseCallback<ConcernShare> iResponseCallback) {
        Call<ConcernShare> call = serverAPI.reqConcernShare(share_id);
        new Request<ConcernShare>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void addShareLike(String share_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.addShareLike(share_id);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getRoundShare(String share_id, IResponseCallback<ConcernShare> iResponseCallback) {
        // getRoundShare and getOtherShare both return ConcernShare. getOtherShare also sends label
        // and type, in that order after share_id.
        Call<ConcernShare> call = serverAPI.getRoundShare(share_id);
        new Request<ConcernShare>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getOtherShare(String share_id, int label, String type, IResponseCallback<ConcernShare> iResponseCallback) {
        Call<ConcernShare> call = serverAPI.getOtherShare(share_id, label, type);
        new Request<ConcernShare>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void countModuleDuration(String type, String duration, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // duration is a String, so the caller must format the value before calling. This uses the
        // same endpoint as FrameModuleImp.countDuration.
        Call<SimpleBackInfo> call = serverAPI.countModuleDuration(type,duration);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
