/*
 * Drives the splash screen's two network requests, a version lookup and an advertisement fetch,
 * and reports results to the splash view. The view passed in is cast to Context and to Activity,
 * so it must be an Activity. checkUpdata hands a status 0 version response to the caller's
 * callback and otherwise tells the view to go on via showBack. getAdvertisement only pushes an ad
 * to the view when the response holds at least one entry.
 */
package com.teldanex.flower.presenter;

import android.app.Activity;
import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.ILoginModule;
import com.teldanex.flower.module.ISplashModule;
import com.teldanex.flower.module.bean.Advertisement;
import com.teldanex.flower.module.bean.VersionInfo;
import com.teldanex.flower.module.imp.LoginModuleImp;
import com.teldanex.flower.module.imp.SplashModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.ISplashView;

public class SplashPresenter extends BasePresenter {

    private ISplashView mSplashView;

    private ISplashModule mSplashModule;
    private ILoginModule mUserModule;

    private Activity activity;

    /**
     * Throws ClassCastException if the view is not a Context, and then again if it is not an
     * Activity.
     */
    public SplashPresenter(ISplashView iSplashView) {
        mSplashModule = new SplashModuleImp((Context) iSplashView);
        mUserModule = new LoginModuleImp((Context) iSplashView);
        this.mSplashView = iSplashView;
        this.activity = (Activity) iSplashView;
    }

    /**
     * 是否需要升级
     */
    public void checkUpdata(OnUpdataCallback onUpdataCallback) {
        mSplashModule.reqVersionInfo(new IResponseCallback<VersionInfo>() {
            @Override
            public void onSuccess(VersionInfo data) {
                // Only a non-null status 0 response reaches the caller's callback. A null
                // response, any other status and a network failure all call showBack instead.
                if (data != null) {
                    if (data.getStatus() == 0) {
                        onUpdataCallback.callback(data);
                    } else {
                        mSplashView.showBack();
                    }
                } else {
                    mSplashView.showBack();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
                mSplashView.showBack();
            }
        });
    }

    /**
     * 获取广告
     */
    public void getAdvertisement() {
        mSplashModule.getAdvertisement(new IResponseCallback<Advertisement>() {
            @Override
            public void onSuccess(Advertisement data) {
                if (data != null) {
                    // An ad is shown only for status 0 with a non-empty list. An empty list,
                    // another status or a null response leaves the view untouched. A failure shows
                    // only the toast.
                    if (data.getStatus() == 0 && data.getData().size() > 0) {
                        mSplashView.loadAdvertisement(data);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
            }
        });
    }

    public interface OnUpdataCallback {
        void callback(VersionInfo data);
    }
}
