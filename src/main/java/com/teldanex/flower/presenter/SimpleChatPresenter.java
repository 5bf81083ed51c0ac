/*
 * Sends a reply banter request from one user id to another through the chat module and reports the
 * outcome to the chat view. The module is built from the view's context in the constructor. Each
 * call hands the module a callback that sends a status 0 response to the view's success method,
 * and sends any other status or a network error to the view's failure method.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.ISimpleChatModule;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.SimpleChatModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.ISimpleChatView;

public class SimpleChatPresenter extends BasePresenter {
    private ISimpleChatView mISimpleChatView;
    private ISimpleChatModule mISimpleChatModule;

    public SimpleChatPresenter(ISimpleChatView iSimpleChatView) {
        mISimpleChatView = iSimpleChatView;
        mISimpleChatModule = new SimpleChatModuleImp(iSimpleChatView.getCon());
    }

    public void replyBanter(String from_user_id, String to_user_id) {
        mISimpleChatModule.replyBanter(from_user_id, to_user_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // A null response calls neither view method, so the view gets no signal for it.
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mISimpleChatView.showReplyBanterSuccess(data);
                    } else {
                        mISimpleChatView.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mISimpleChatView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接！");
            }
        });
    }
}
