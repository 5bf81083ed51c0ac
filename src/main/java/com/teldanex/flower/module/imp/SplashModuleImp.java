/*
 * Fetches version info and advertisement data, and downloads an APK from a given URL. Each method
 * builds a Retrofit Call through the inherited serverAPI, wraps it in a new Request made with the
 * stored context, and hands the call and callback to requestServer.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.ISplashModule;
import com.teldanex.flower.module.bean.Advertisement;
import com.teldanex.flower.module.bean.VersionInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SplashModuleImp extends BaseModule implements ISplashModule {

    private Context context;

    public SplashModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void reqVersionInfo(IResponseCallback<VersionInfo> iResponseCallback) {
        Call<VersionInfo> call = serverAPI.reqVersionInfo();
        Request<VersionInfo> request = new Request<VersionInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void downloadAPK(String apkUrl, IResponseCallback<ResponseBody> iResponseCallback) {
        // The reply type is OkHttp's ResponseBody, so the callback receives the raw response body
        // instead of a parsed bean.
        Call<ResponseBody> call = serverAPI.downloadAPK(apkUrl);
        Request<ResponseBody> request = new Request<ResponseBody>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void getAdvertisement(IResponseCallback<Advertisement> iResponseCallback) {
        Call<Advertisement> call = serverAPI.reqAdvertisementInfo();
        Request<Advertisement> request = new Request<Advertisement>(context);
        request.requestServer(call, iResponseCallback);
    }
}
