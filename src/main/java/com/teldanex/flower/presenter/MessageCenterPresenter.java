/*
 * Handles message-center actions: mark one message read, mark all messages read, and fetch message
 * counts. The view is cast to Context to build MessageCenterModuleImp, so it must be a Context.
 * Each method starts one asynchronous request, and only the network-failure path shows a toast on
 * every method.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IMessageCenterModule;
import com.teldanex.flower.module.bean.MessageNumBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.MessageCenterModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IMessageCenterView;

public class MessageCenterPresenter extends BasePresenter {

    private IMessageCenterView iMessageCenterView;
    private IMessageCenterModule iMessageCenterModule;

    public MessageCenterPresenter(IMessageCenterView iMessageCenterView) {
        this.iMessageCenterView = iMessageCenterView;
        iMessageCenterModule = new MessageCenterModuleImp((Context) iMessageCenterView);
    }

    /**
     * A successful reply is not passed to the view, whatever its status. Only a network failure is
     * reported, through a toast.
     */
    public void markMessageRead(String mid) {
        iMessageCenterModule.markMessageRead(mid, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data.getStatus()==0) {

                }

            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");

            }
        });
    }

    /**
     * The view hears only of status 0. Any other status is dropped without a toast, so the view
     * should not wait for a reply before it continues.
     */
    public void clearMessages() {
        iMessageCenterModule.markMessageAllRead(new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data.getStatus()==0) {
                    iMessageCenterView.showClearSuccess(data);
                }

            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
            }
        });
    }

    /**
     * Status 0 delivers the counts to the view. Any other status toasts the server message, and a
     * null reply is ignored.
     */
    public void reqMessageNum() {
        iMessageCenterModule.getMessageNum(new IResponseCallback<MessageNumBackInfo>() {
            @Override
            public void onSuccess(MessageNumBackInfo data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        iMessageCenterView.showGetMessageNumSuccess(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接！");
            }
        });
    }
}
