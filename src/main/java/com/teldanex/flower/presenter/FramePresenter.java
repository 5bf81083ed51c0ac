/*
 * Connects a frame-level view to its module. The constructor casts the view to a Context to build
 * a FrameModuleImp, and each public method sends one asynchronous request through that module. The
 * reply is then passed to the view, to a callback the caller supplies, to a log line or to a
 * toast. A reply counts as success only when it is non-null and its status is 0, and a transport
 * failure arrives through onFailure instead. The methods share no state beyond the view and module
 * fields, so they can be called in any order.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IFrameModule;
import com.teldanex.flower.module.bean.AppMessagesBackInfo;
import com.teldanex.flower.module.bean.EaseMobBackInfo;
import com.teldanex.flower.module.bean.MessageNumBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.VersionInfo;
import com.teldanex.flower.module.imp.FrameModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.LogUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IFrameView;

public class FramePresenter extends BasePresenter {

    private IFrameView iFrameView;
    private IFrameModule iFrameModule;
    public FramePresenter(IFrameView iFrameView){
        this.iFrameView = iFrameView;
        // The view passed in must also be a Context, such as an Activity; any other implementation
        // throws ClassCastException here, before any request is sent.
        iFrameModule = new FrameModuleImp((Context)iFrameView);
    }

    /**
     *更新用户在线时长
     */
    public void countDuration(String type,String duration){
        // Both callbacks are empty, so the outcome of the duration report is ignored, success or
        // failure, and the view is never told.
        iFrameModule.countDuration(type, duration, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 注册环信
     */
    public void registerEaseMob(){
        // The view hears exactly one outcome per reply: showRegisterSuccess for a non-null reply
        // with status 0, and showRegisterFailure for a null reply, a non-zero status or a
        // transport failure.
        iFrameModule.registerEaseMob(new IResponseCallback<EaseMobBackInfo>() {
            @Override
            public void onSuccess(EaseMobBackInfo data) {
                if(data!=null){
                    if(data.getStatus()==0) {
                        LogUtils.i("HX===注册环信账号成功！");
                        iFrameView.showRegisterSuccess(data);
                    }else {
                        LogUtils.i("HX===注册环信账号失败！");
                        iFrameView.showRegisterFailure();
                    }
                }else{
                    LogUtils.i("HX===注册环信账号失败！");
                    iFrameView.showRegisterFailure();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtils.i("HX===注册环信账号失败！");
                // Only a transport failure also shows a toast; a null or rejected reply is just
                // logged before showRegisterFailure.
                ToastUtils.showShort(BaseApplication.getContext(),"无法链接服务器，请检查网络连接!");
                iFrameView.showRegisterFailure();
            }
        });
    }


    /**
     * Lets checkUpdata hand the version reply to the caller instead of the view, so the caller
     * decides what to do with the version data.
     */
    public interface OnUpdataCallback{
        void callback(VersionInfo versionInfo);
    }

    /**
     * 检测更新,请求版本号
     */
    public void checkUpdata(final OnUpdataCallback onUpdataCallback){
        // onUpdataCallback fires only for a non-null reply with status 0. Every other outcome,
        // including a transport failure, calls showBack, so each reply reaches exactly one of the
        // two.
        iFrameModule.reqVersionInfo(new IResponseCallback<VersionInfo>() {
            @Override
            public void onSuccess(VersionInfo data) {

                if(data!=null){
                    if(data.getStatus()==0) {
                        onUpdataCallback.callback(data);
                    }else {
                        iFrameView.showBack();
                    }
                }else{
                    iFrameView.showBack();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"无法获取数据，请检查网络连接!");
                iFrameView.showBack();
            }
        });
    }

    /**
     * 获取消息列表
     */
    public void getAppMessages(String last_id){
        // last_id is passed to the module unchanged. A null reply or a non-zero status is dropped
        // silently, with no view call and no toast, unlike a transport failure, which toasts.
        iFrameModule.getAppMessages(last_id, new IResponseCallback<AppMessagesBackInfo>() {
            @Override
            public void onSuccess(AppMessagesBackInfo data) {
                if(data!=null){
                    if(data.getStatus()==0) {
                        iFrameView.showMessages(data);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"无法获取数据，请检查网络连接!");
            }
        });
    }

    /**
     * 请求个人消息总数
     */
    public void reqMessageNum(){
        // A non-zero status toasts the server's own message, while a null reply is ignored without
        // any view call or toast.
        iFrameModule.getMessageNum(new IResponseCallback<MessageNumBackInfo>() {
            @Override
            public void onSuccess(MessageNumBackInfo data) {
                if(data!=null){
                    if(data.getStatus()==0){
                        iFrameView.showGetMessageNumSuccess(data);
                    }else{
                        ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"无法获取数据，请检查网络连接！");
            }
        });
    }

    /**
     * 重置环信密码
     */
    public void resetHxPsw(String userId){
        // The reply body is never inspected: any completed request is logged as a successful reset
        // whatever its status, and the view is not called on either path.
        iFrameModule.resetHxPsw(userId, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                LogUtils.i("HX===重置环信账号成功！");
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtils.i("HX===重置环信账号失败！");
                ToastUtils.showShort(BaseApplication.getContext(),"无法链接服务器，请检查网络连接!");
            }
        });
    }
}
