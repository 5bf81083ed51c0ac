/*
 * Declares calls for version info, an advertisement and an APK download whose callback receives
 * the raw OkHttp ResponseBody for the caller to read.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.Advertisement;
import com.teldanex.flower.module.bean.VersionInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

import okhttp3.ResponseBody;

public interface ISplashModule {
    void reqVersionInfo(IResponseCallback<VersionInfo> iResponseCallback);

    void downloadAPK(String downloadURL, IResponseCallback<ResponseBody> iResponseCallback);

    void getAdvertisement(IResponseCallback<Advertisement> iResponseCallback);
}
