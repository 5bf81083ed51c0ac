/*
 * Backs a discounted-goods detail view. The constructor builds a GoodsDiscountModuleImp from the
 * view's getCon() context, and three independent requests load the goods detail, load its comments
 * and place an order. A reply goes to the view only when it is non-null with status 0.
 * getGoodsDetail passes the inner getData() payload, while getGoodsComments passes the whole bean.
 * getDataFail is the view's shared failure hook, used both by a failed detail load and by a failed
 * order.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IGoodsDiscountModule;
import com.teldanex.flower.module.bean.GoodsCommentBean;
import com.teldanex.flower.module.bean.GoodsDetailBean;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.GoodsDiscountModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IGoodsDetailDiscountView;

public class GoodsDetailDiscountPresenter extends BasePresenter {
    private IGoodsDetailDiscountView iGoodsDetailDiscountView;
    private IGoodsDiscountModule iGoodsDiscountModule;

    public GoodsDetailDiscountPresenter(IGoodsDetailDiscountView iGoodsDetailDiscountView){
        this.iGoodsDetailDiscountView = iGoodsDetailDiscountView;
        iGoodsDiscountModule = new GoodsDiscountModuleImp(iGoodsDetailDiscountView.getCon());
    }

    /**
     * 请求网络
     */
    public void getGoodsDetail(String uuid){
        // A null reply or a non-zero status is dropped without a view call or a toast, so the view
        // gets no outcome for it. Only a transport failure triggers getDataFail.
        iGoodsDiscountModule.getGoodsDetail(uuid, new IResponseCallback<GoodsDetailBean>() {
            @Override
            public void onSuccess(GoodsDetailBean data) {
                if(data!=null){
                    if(data.getStatus()==0){
                        iGoodsDetailDiscountView.showGoodsDetail(data.getData());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                iGoodsDetailDiscountView.getDataFail();
                ToastUtils.showShort(BaseApplication.getContext(),"获取数据失败，请检查网络连接！");
            }
        });
    }

    public void getGoodsComments(String goodId){
        // A non-zero status toasts the server's message. The view has no failure hook for
        // comments, so it receives no call when a comment load fails.
        iGoodsDiscountModule.getGoodsComment(goodId, new IResponseCallback<GoodsCommentBean>() {
            @Override
            public void onSuccess(GoodsCommentBean data) {
                if(data!=null){
                    if(data.getStatus()==0){
                        iGoodsDetailDiscountView.showComments(data);
                    }else{
                        ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"获取数据失败，请检查网络连接！");
            }
        });
    }

    public void addOrder(String order_address_id,float order_money,int goods_type,String merchant_id,String goods_id,int num,float new_price){
        // All seven order values go to the module in the same order, and the presenter does not
        // check money, price or count, so any validation must happen before this call. A null
        // reply is dropped without any view call.
        iGoodsDiscountModule.addOrder(order_address_id, order_money, goods_type, merchant_id, goods_id, num, new_price, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if(data!=null){
                    if(data.getStatus()==0){
                        // Only status 0 counts as a placed order. Otherwise the server's message
                        // is toasted and the view gets getDataFail.
                        iGoodsDetailDiscountView.addOrderSuccess(data);
                    }else{
                        ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
                        iGoodsDetailDiscountView.getDataFail();
                    }
                }
            }

            // A network failure shows the same text as the data loads; getDataFail lets the view
            // restore its claim button.
            @Override
            public void onFailure(Throwable t) {
                iGoodsDetailDiscountView.getDataFail();
                ToastUtils.showShort(BaseApplication.getContext(),"获取数据失败，请检查网络连接！");
            }
        });
    }
}
