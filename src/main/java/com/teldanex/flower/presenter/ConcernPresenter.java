/*
 * Loads a feed of shares and records likes on them through IConcernModule, with each reply
 * arriving in an IResponseCallback. Status 0 goes to the view or to the adapter's like callback,
 * and any other status toasts the server message. The module's Context comes from the view's
 * getCon() rather than from a cast, so unlike the sibling presenters, the view need not itself be
 * a Context.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.adapter.MyConcernRecyclerViewAdapter;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IConcernModule;
import com.teldanex.flower.module.bean.ConcernShare;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.ConcernModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IConcernView;

public class ConcernPresenter extends BasePresenter {
    private IConcernModule mConcernModule;
    private IConcernView mConcernView;

    public ConcernPresenter(IConcernView concernView) {
        mConcernView = concernView;
        mConcernModule = new ConcernModuleImp(concernView.getCon());
    }

    /**
     * share_id is passed through unchanged, and a null reply is ignored. On a network failure, the
     * view's onFailure runs before the toast so the view can react.
     */
    public void reqConcernShare(String share_id) {
        mConcernModule.getConcernShare(share_id, new IResponseCallback<ConcernShare>() {
            @Override
            public void onSuccess(ConcernShare data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mConcernView.showGetConcernShareSuccess(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mConcernView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接！");
            }
        });
    }


    /**
     * The callback runs only on status 0, so the adapter updates the like state only once the
     * server has confirmed it.
     */
    public void addShareLike(String share_id, final MyConcernRecyclerViewAdapter.OnLikeClickCallbaack callbaack) {
        mConcernModule.addShareLike(share_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data.getStatus() == 0) {
                    callbaack.callback();
                } else {
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");

            }
        });
    }
}
