/*
 * Backs a hot-goods detail view with two requests, one for the goods detail and one for its
 * comments, through a GoodsDetailModuleImp built from the view's getCon() context. A reply reaches
 * the view only when it is non-null with status 0, and a non-zero status toasts the server's
 * message.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IGoodsHotDetailModule;
import com.teldanex.flower.module.bean.GoodsCommentBean;
import com.teldanex.flower.module.bean.GoodsDetailBean;
import com.teldanex.flower.module.imp.GoodsDetailModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IGoodsDetailHotView;

public class GoodsDetailHotPresenter extends BasePresenter {
    private IGoodsDetailHotView iGoodsDetailView;
    private IGoodsHotDetailModule iGoodsDetailModule;
    public GoodsDetailHotPresenter(IGoodsDetailHotView view){
        this.iGoodsDetailView = view;
        iGoodsDetailModule = new GoodsDetailModuleImp(iGoodsDetailView.getCon());
    }


    /**
     * 请求网络
     */
    public void getGoodsDetail(String uuid){
        // Only this request reports a transport failure to the view, through getDataFail after the
        // toast. showGoodsDetail receives the inner getData() payload, not the whole bean.
        iGoodsDetailModule.getGoodsDetail(uuid, new IResponseCallback<GoodsDetailBean>() {
            @Override
            public void onSuccess(GoodsDetailBean data) {
                if(data!=null){
                    if(data.getStatus()==0){
                        iGoodsDetailView.showGoodsDetail(data.getData());
                    }else{
                        ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"获取数据失败，请检查网络连接！");
                iGoodsDetailView.getDataFail();
            }
        });
    }

    public void getGoodsComments(String goodId){
        // Comment loading has no failure hook on the view: a transport failure only toasts, and a
        // null reply is ignored.
        iGoodsDetailModule.getGoodsComment(goodId, new IResponseCallback<GoodsCommentBean>() {
            @Override
            public void onSuccess(GoodsCommentBean data) {
                if(data!=null){
                    if(data.getStatus()==0){
                        iGoodsDetailView.showComments(data);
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
}
