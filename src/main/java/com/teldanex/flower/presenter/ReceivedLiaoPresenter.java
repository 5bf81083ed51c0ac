/*
 * Presenter for a list of received banter items. It forwards each request to a
 * ReceivedLiaoModuleImp built from the view, and sends each async result either to
 * IReceivedLiaoView or to a toast. It offers three independent operations: fetch a page of items,
 * mark one item read, and mark all items read. It keeps no state between calls beyond the view and
 * module references.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IReceivedLiaoModule;
import com.teldanex.flower.module.bean.BanterBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.ReceivedLiaoModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IReceivedLiaoView;

public class ReceivedLiaoPresenter extends BasePresenter{

    private IReceivedLiaoView mReceivedLiaoView;
    private IReceivedLiaoModule mReceivedLiaoModule;

    public ReceivedLiaoPresenter(IReceivedLiaoView receivedLiaoView) {
        this.mReceivedLiaoView = receivedLiaoView;
        // The view is cast to Context, so the object passed in must itself be a Context such as an
        // Activity, or this cast throws ClassCastException.
        mReceivedLiaoModule = new ReceivedLiaoModuleImp((Context) receivedLiaoView);
    }

    /**
     * last_id goes to the module unchanged. A null reply is ignored silently. Status 0 hands the
     * data to the view, and any other status toasts the server's own message.
     */
    public void getBanterList(String last_id) {
        mReceivedLiaoModule.getBanterList(last_id, new IResponseCallback<BanterBackInfo>() {
            @Override
            public void onSuccess(BanterBackInfo data) {
                if(data != null) {
                    if(data.getStatus() == 0) {
                        mReceivedLiaoView.showGetBanterSuccess(data.getData());
                    }else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure always gets a fixed toast through the application context,
                // separate from the server-message toast above.
                ToastUtils.showShort(BaseApplication.getContext(), "获取数据失败，请检查网络连接!");
            }
        });
    }

    public void markBanterAsRead(String uuid) {
        mReceivedLiaoModule.markBanterAsRead(uuid, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    public void markAllBanterAsRead() {
        mReceivedLiaoModule.markAllBanterAsRead(new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // Success is reported only for a non-null reply with status 0. Other statuses give
                // no feedback, while a transport failure shows a toast.
                if(data != null && data.getStatus() == 0) {
                    mReceivedLiaoView.showMarkAllSuccess();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败,请检查网络链接!");
            }
        });
    }
}
