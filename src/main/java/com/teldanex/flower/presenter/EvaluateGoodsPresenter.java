/*
 * Presenter that submits one goods review: evaluateOrder hands the order id, goods id and text to
 * the module, and the view is told only when the reply status is 0.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IEvaluateGoodsModule;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.EvaluateGoodsModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IEvaluateGoodsView;

/**
 * 评价商品的Presenter
 */

public class EvaluateGoodsPresenter extends BasePresenter {

    private IEvaluateGoodsView iEvaluateGoodsView;
    private IEvaluateGoodsModule iEvaluateGoodsModule;

    public EvaluateGoodsPresenter(IEvaluateGoodsView view) {
        this.iEvaluateGoodsView = view;
        // The view is cast to Context, so it must be a Context subclass such as an Activity, or
        // construction throws ClassCastException.
        iEvaluateGoodsModule = new EvaluateGoodsModuleImp((Context) iEvaluateGoodsView);
    }


    /**
     * 评价商品
     *
     * @param order_id 订单id
     * @param goods_id 商品id
     * @param content  内容
     */
    public void evaluateOrder(String order_id, String goods_id, String content) {
        iEvaluateGoodsModule.evluateOrder(order_id, goods_id, content, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // A non-zero status is dropped silently. Only a network failure shows a toast.
                if (data.getStatus() == 0) {
                    iEvaluateGoodsView.evluateSuccess(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

}
