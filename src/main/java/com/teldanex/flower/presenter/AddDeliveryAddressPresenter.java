/*
 * Gathers delivery address fields from the view and sends add, prize-add, edit or delete requests
 * through the address module. Results go back to the view and are shown by toast. The view passed
 * in must also be a Context, because the constructor casts it to build the module. Each request's
 * address argument joins getAddressPcd() and getAddressSchool() with "&&".
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IAddOrEditDeliveryAddressModule;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.AddOrEditDeliveryAddressModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IAddDeliveryAddressView;

public class AddDeliveryAddressPresenter extends BasePresenter {
    private IAddDeliveryAddressView addDeliveryAddressView;
    private IAddOrEditDeliveryAddressModule addOrEditDeliveryAddressModuleImp;

    public AddDeliveryAddressPresenter(IAddDeliveryAddressView addDeliveryAddressView) {
        this.addDeliveryAddressView = addDeliveryAddressView;
        // Throws ClassCastException if the view is not also a Context.
        addOrEditDeliveryAddressModuleImp = new AddOrEditDeliveryAddressModuleImp((Context) addDeliveryAddressView);
    }

    /**
     * 添加领奖收货地址
     */
    public void addPrizeDeliveryAddress() {
        // The third argument is getAddressPcd() + "&&" + getAddressSchool(), so "A" and "B" give
        // "A&&B".
        addOrEditDeliveryAddressModuleImp.addPrizeDeliveryAddress(addDeliveryAddressView.getAddressName(),
                addDeliveryAddressView.getAddressNumber(),
                addDeliveryAddressView.getAddressPcd() + "&&" + addDeliveryAddressView.getAddressSchool(),
                new IResponseCallback<SimpleBackInfo>() {
                    @Override
                    public void onSuccess(SimpleBackInfo data) {
                        // Only status 0 notifies the view and shows the success toast; any other
                        // status returns silently with no message.
                        if (data.getStatus() == 0) {
                            addDeliveryAddressView.AddAddressSuccess(data);
                            ToastUtils.showShort(BaseApplication.getContext(), "添加成功");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Any transport error or non-2xx reply from Request ends here. Session
                        // statuses handled by UIManager never reach either callback.
                        ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
                    }
                });
    }

    /**
     * 添加收货地址
     */
    public void addDeliveryAddress() {
        addOrEditDeliveryAddressModuleImp.addDeliveryAddress(addDeliveryAddressView.getAddressName(),
                addDeliveryAddressView.getAddressNumber(),
                addDeliveryAddressView.getAddressPcd() + "&&" + addDeliveryAddressView.getAddressSchool(),
                new IResponseCallback<SimpleBackInfo>() {
                    @Override
                    public void onSuccess(SimpleBackInfo data) {
                        if (data.getStatus() == 0) {
                            addDeliveryAddressView.AddAddressSuccess(data);
                            ToastUtils.showShort(BaseApplication.getContext(), "添加成功");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
                    }
                });
    }

    /**
     * 删除收货地址
     */
    public void deleteDeliveryAddress() {
        // The address to delete is identified only by the view's getUuid().
        addOrEditDeliveryAddressModuleImp.deleteDeleteAddress(addDeliveryAddressView.getUuid(), new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data.getStatus() == 0) {
                    addDeliveryAddressView.deleteAddressSuccess(data);
                }
                // Unlike the add methods, the server's message is toasted whatever the status, so
                // refusals are reported too.
                ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    public void editDeliveryAddress() {
        // Uses the same "&&" address format as the add methods and identifies the record by
        // getUuid().
        addOrEditDeliveryAddressModuleImp.editDeliveryAddress(addDeliveryAddressView.getUuid(),
                addDeliveryAddressView.getAddressName(),
                addDeliveryAddressView.getAddressNumber(),
                addDeliveryAddressView.getAddressPcd() + "&&" + addDeliveryAddressView.getAddressSchool(),
                new IResponseCallback<SimpleBackInfo>() {
                    @Override
                    public void onSuccess(SimpleBackInfo data) {
                        if (data.getStatus() == 0) {
                            // A successful edit reuses the view's AddAddressSuccess callback
                            // rather than a separate edit callback.
                            addDeliveryAddressView.AddAddressSuccess(data);
                        }
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
                    }
                });
    }
}
