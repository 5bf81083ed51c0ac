/*
 * Sends like-list, follow and unfollow requests for one share and routes each asynchronous reply
 * to the view, to a callback supplied by the adapter, or to a toast. The constructor casts the
 * view to Context for LikeModuleImp, so the view must be a Context or construction throws
 * ClassCastException. Each public method starts one request through mLikeModule and returns at
 * once. Its IResponseCallback then decides where the result goes from the response's status field.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.adapter.MyLikeAdapter;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.ILikeModule;
import com.teldanex.flower.module.bean.ShareDetailPrise;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.LikeModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.ILikeView;

public class LikePresenter extends BasePresenter {

    private ILikeView mLikeView;
    private ILikeModule mLikeModule;

    public LikePresenter(ILikeView mLikeView) {

        this.mLikeView = mLikeView;
        this.mLikeModule = new LikeModuleImp((Context) mLikeView);
    }

    /**
     * Only status 0 reaches showGetLikeDataSuccess; any other status shows the server's message. A
     * null response does nothing at all, so the view gets neither data nor onFailure.
     */
    public void getLikeData(String share_id) {

        mLikeModule.getLikeData(share_id, new IResponseCallback<ShareDetailPrise>() {
            @Override
            public void onSuccess(ShareDetailPrise data) {

                if (data != null) {
                    if (data.getStatus() == 0) {
                        mLikeView.showGetLikeDataSuccess(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // The view is told first so it can end any loading state, and the toast is shown
                // after that.
                mLikeView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });

    }

    public void addConcern(String user_id, final MyLikeAdapter.OnConcernClickCallback onConcernClickCallback) {
        mLikeModule.addConcern(user_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // Follow is reported as done only on status 1, which triggers the adapter
                // callback. The server message is toasted on every reply, success included.
                if (data.getStatus() == 1) {
                    onConcernClickCallback.callback();
                }
                ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());


            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    public void cancleConcern(String user_id, final MyLikeAdapter.OnConcernClickCallback onConcernClickCallback) {
        mLikeModule.cancleConcern(user_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // Unfollow uses status 3 as its success code. It runs the callback without a toast
                // and shows the message only for other statuses. The two endpoints use different
                // codes, so both checks must change together only if the server changes both.
                if (data.getStatus() == 3) {
                    onConcernClickCallback.callback();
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
