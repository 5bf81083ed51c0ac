/*
 * Loads system messages through the message center module, which is built from the view's context,
 * and hands status 0 responses to the view. Any other status shows the server's own message as a
 * toast. A network failure shows a fixed connection toast. In neither of those cases is the view
 * notified.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IMessageCenterModule;
import com.teldanex.flower.module.bean.SysMessageBackInfo;
import com.teldanex.flower.module.imp.MessageCenterModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.ISystemMsgView;

public class SystemMsgPresenter extends BasePresenter {
    private ISystemMsgView mISystemMsgView;
    private IMessageCenterModule mMessageCenterModule;

    public SystemMsgPresenter(ISystemMsgView iSystemMsgView) {
        mISystemMsgView = iSystemMsgView;
        mMessageCenterModule = new MessageCenterModuleImp(iSystemMsgView.getCon());
    }

    /**
     * last_id is passed to the module unchanged.
     */
    public void getSysMessage(String last_id) {
        mMessageCenterModule.getSysMessage(last_id, new IResponseCallback<SysMessageBackInfo>() {
            @Override
            public void onSuccess(SysMessageBackInfo data) {
                // A null response is dropped with no toast and no view call.
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mISystemMsgView.showSysMessage(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
            }
        });
    }
}
