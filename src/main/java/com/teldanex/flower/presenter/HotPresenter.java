/*
 * Drives a hot-shares screen through a HotModuleImp built from the view's getcon() context. It
 * loads pages of shares, the banner and search results into the view, and sends likes whose
 * success goes to an adapter callback rather than the view. Status 0 means success in this class.
 * A non-zero status toasts the server's message, and mHotView.onFailure is called only when the
 * share-list or search request fails in transport.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.adapter.MyHotRecyclerViewAdapter;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IHotModule;
import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.NewestShare;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.HotModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IHotView;

public class HotPresenter extends BasePresenter {

    private IHotView mHotView;
    private IHotModule mHotModule;
    public HotPresenter(IHotView iHotView){
        mHotView = iHotView;
        mHotModule = new HotModuleImp(iHotView.getcon());
    }

    /**
     * 请求热血数据
     */
    public void reqHotShare(int last_time,String type){
        // last_time and type go to the module unchanged. A null reply is ignored, and a non-zero
        // status only toasts, so in both cases mHotView hears nothing.
        mHotModule.getHotShare(last_time, type, new IResponseCallback<NewestShare>() {
            @Override
            public void onSuccess(NewestShare data) {
                if(data!=null){
                    if(data.getStatus()==0)
                        mHotView.showGetHotShareSuccess(data);
                    else{
                        ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mHotView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(),"无法获取数据，请检查网络连接！");
            }
        });
    }

    /**
     * 点赞
     */
    public void addShareLike(String share_id,final MyHotRecyclerViewAdapter.OnLikeClickCallbaack callbaack){
        // callbaack runs only when the like is accepted with status 0, which lets the caller
        // update the liked item itself. On a rejection or a transport failure the caller is never
        // called back and only a toast is shown.
        mHotModule.addShareLike(share_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if(data.getStatus()==0) {
                    callbaack.callback();
                }else{
                    ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"请求失败，请检查网络连接!");
            }
        });
    }

    /**
     * 获取轮播图
     */
    public void getBanner(){
        // Banner failures never reach the view: it gets showGetBannerSuccess only for status 0,
        // and every other outcome ends in a toast.
        mHotModule.getBanner(new IResponseCallback<Banner>() {
            @Override
            public void onSuccess(Banner data) {
                if(data.getStatus()==0){
                    mHotView.showGetBannerSuccess(data);
                }else{
                    ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"请求失败，请检查网络连接!");
            }
        });
    }

    /**
     * 搜索分享
     * @param keyword   关键词
     */
    public void getSearchList(String keyword,int type,String last_id){
        // Any non-null reply reaches showSearchShares without a status check, so the view receives
        // error statuses too. A transport failure calls onFailure and toasts.
        mHotModule.getSearchShares(keyword, type, last_id, new IResponseCallback<NewestShare>() {
            @Override
            public void onSuccess(NewestShare data) {
                if(data!=null){
                    mHotView.showSearchShares(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mHotView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(),"请求失败，请检查网络连接!");
            }
        });
    }

}
