/*
 * Fetches goods lists for a goods-around view through a GoodsAroundModuleImp built from the view's
 * getCon() context, and passes each reply back to the view. getGoodsList filters replies by
 * status, while getGoodsSearch forwards any non-null reply and leaves status handling to the view.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IGoodsArroundModule;
import com.teldanex.flower.module.bean.GoodsInfoList;
import com.teldanex.flower.module.imp.GoodsAroundModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IGoodsAroundView;

public class GoodsAroundPresenter extends BasePresenter {

    private IGoodsAroundView iGoodsAroundView;
    private IGoodsArroundModule iGoodsArroundModule;
    public GoodsAroundPresenter(IGoodsAroundView iGoodsAroundView){
        this.iGoodsAroundView = iGoodsAroundView;
        iGoodsArroundModule = new GoodsAroundModuleImp(iGoodsAroundView.getCon());
    }

    public void getGoodsList(String goodId){
        // Only a non-null reply with status 0 reaches showGoodsList; other replies are dropped
        // without a toast. A transport failure toasts and calls getGoodsListFail.
        iGoodsArroundModule.getGoodsList(goodId, new IResponseCallback<GoodsInfoList>() {
            @Override
            public void onSuccess(GoodsInfoList data) {
                if(data!=null){
                    if(data.getStatus()==0) {
                        iGoodsAroundView.showGoodsList(data);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"请求失败，请检查网络连接!");
                iGoodsAroundView.getGoodsListFail();
            }
        });
    }

    /**
     * 搜索商品
     */
    public void getGoodsSearch(String key,int type,String last_id){
        // No status check is made, so replies with an error status also reach showGoodsSearch. A
        // transport failure only toasts and never tells the view.
        iGoodsArroundModule.getGoodsSearch(key, type, last_id, new IResponseCallback<GoodsInfoList>() {
            @Override
            public void onSuccess(GoodsInfoList data) {
                if(data!=null){
                    iGoodsAroundView.showGoodsSearch(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"网络不给力，检查网络连接！");
            }
        });
    }
}
