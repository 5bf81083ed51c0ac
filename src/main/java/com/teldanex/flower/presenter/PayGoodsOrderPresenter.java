/*
 * Drives the checkout screen: it loads delivery addresses and submits a goods order through an
 * IPayGoodsOrderModule built from the view cast to Context. Both methods follow the same shape. A
 * status-0 reply goes to IPayGoodsOrderView, a non-zero one toasts the server's message, a null
 * body is ignored, and a transport error shows a network toast. Neither failure path calls back
 * into the view.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IPayGoodsOrderModule;
import com.teldanex.flower.module.bean.DeliveryAddressList;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.PayGoodsOrderModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IPayGoodsOrderView;

public class PayGoodsOrderPresenter extends BasePresenter {

    private IPayGoodsOrderView iPayGoodsOrderView;
    private IPayGoodsOrderModule iPayGoodsOrderModule;

    public PayGoodsOrderPresenter(IPayGoodsOrderView iPayGoodsOrderView) {
        this.iPayGoodsOrderView = iPayGoodsOrderView;
        // The view must also be a Context; any other implementation fails here with
        // ClassCastException.
        iPayGoodsOrderModule = new PayGoodsOrderModuleImp((Context) iPayGoodsOrderView);

    }

    /**
     * 获取收货地址列表
     */
    public void getDeliveryAddressList() {
        iPayGoodsOrderModule.getDeliveryAddressList(new IResponseCallback<DeliveryAddressList>() {
            @Override
            public void onSuccess(DeliveryAddressList data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        iPayGoodsOrderView.showDeliveryAddressList(data);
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

    /**
     * 添加商品付款订单
     *
     * @param order_address_id 订单收货地址id
     * @param order_money      订单付款总金额
     * @param goods_type       商品类型
     * @param merchant_id      商家ID
     * @param goods_id         商品ID
     * @param num              商品数量
     * @param new_price        商品价格
     */
    public void addOrder(String order_address_id, float order_money, int goods_type, String merchant_id,
                         String goods_id, int num, float new_price) {
        // No check is made that order_money equals num times new_price. All seven values go to the
        // module exactly as passed, so the caller keeps them consistent.
        iPayGoodsOrderModule.addOrder(order_address_id, order_money, goods_type, merchant_id,
                goods_id, num, new_price, new IResponseCallback<SimpleBackInfo>() {
                    @Override
                    public void onSuccess(SimpleBackInfo data) {
                        if (data != null) {
                            if (data.getStatus() == 0) {
                                // The full reply object, not just a flag, is handed to
                                // addOrderSuccess.
                                iPayGoodsOrderView.addOrderSuccess(data);
                            } else {
                                ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The text is the same as the address-list failure, so the toast alone
                        // does not show which request failed.
                        ToastUtils.showShort(BaseApplication.getContext(), "获取数据失败，请检查网络连接！");
                    }
                });
    }


}
