/*
 * Loads the delivery address list for one view. The module fetches it, a status 0 reply goes to
 * showDeliveryAddressList, any other status toasts the server message, and a network failure
 * toasts a fixed message. The view is cast to Context to build the module, so it must be a Context
 * subclass.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IDeliveryAddressModule;
import com.teldanex.flower.module.bean.DeliveryAddressList;
import com.teldanex.flower.module.imp.DeliveryAddressModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IDeliveryAddressView;

public class DeliveryAddressPresenter extends BasePresenter {
    private IDeliveryAddressView iDeliveryAddressView;
    private IDeliveryAddressModule iDeliveryAddressModuleImp;

    public DeliveryAddressPresenter(IDeliveryAddressView iDeliveryAddressView) {
        this.iDeliveryAddressView = iDeliveryAddressView;
        iDeliveryAddressModuleImp = new DeliveryAddressModuleImp((Context) iDeliveryAddressView);
    }

    /**
     * Takes no arguments, so the module alone decides what to request. A null reply is ignored,
     * and the view is never told about a failure; only a toast appears.
     */
    public void getDeliveryAddressList() {
        iDeliveryAddressModuleImp.getDeliveryAddressList(new IResponseCallback<DeliveryAddressList>() {
            @Override
            public void onSuccess(DeliveryAddressList data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        iDeliveryAddressView.showDeliveryAddressList(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "获取数据失败，请检查网络连接！");
            }
        });

    }
}
