/*
 * Fetches and deletes goods orders for IMyOrderView through an IMyorderModule. getOrders reuses
 * one shared callback field, so every order-list reply, whatever its status filter, ends in
 * showOrders or getOrdersFail. delOrder carries the list position through its callback so the view
 * can act on that exact row.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IMyorderModule;
import com.teldanex.flower.module.bean.OrderList;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.MyOrderModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IMyOrderView;

public class MyOrderPresenter extends BasePresenter {

    private IMyorderModule iMyorderModule;

    private IMyOrderView iMyOrderView;

    public MyOrderPresenter(IMyOrderView iMyOrderView){
        this.iMyOrderView = iMyOrderView;
        // The view is cast to Context, so it must be implemented by a Context such as an Activity,
        // or the constructor throws ClassCastException.
        iMyorderModule = new MyOrderModuleImp((Context) iMyOrderView);
    }

    /**
     * 获取商品订单信息
     * @param status
     * @param order_id
     */
    public void getOrders(int status, String order_id){
        iMyorderModule.GetOrders(status,order_id,orderListIResponseCallback);
    }

    /**
     * The field initializer runs before the constructor body. The callback only reads iMyOrderView
     * when a reply arrives, and by then the constructor has set it.
     */
    private IResponseCallback<OrderList> orderListIResponseCallback = new IResponseCallback<OrderList>() {
        @Override
        public void onSuccess(OrderList data) {
            // Non-success replies are dropped without telling the view. Only transport errors
            // reach getOrdersFail.
            if (data != null && data.getStatus() == 0) {
                iMyOrderView.showOrders(data);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            iMyOrderView.getOrdersFail();
        }
    };

    /**
     * 删除订单
     * @param order_id
     * @param goods_id
     */
    public void delOrder(String order_id,String goods_id,int pos){
        iMyorderModule.DeleteOrder(order_id, goods_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // pos is captured from the call, so the view receives the position given when the
                // delete started. The server message is toasted whatever the status.
                if(data.getStatus() == 0) iMyOrderView.deleteOrderSuccess(pos);
                ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

}
