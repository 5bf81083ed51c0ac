/*
 * Connects a collection screen to its data module: each public method hands the module a request
 * and an IResponseCallback, and that callback either passes the reply to the view or shows a short
 * toast. A reply with status 0 counts as success, any other status shows the server's message, and
 * a transport failure shows a fixed network-error toast. The view is also cast to Context to build
 * the module, so it must be a Context subclass such as an Activity.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.ICollectionModule;
import com.teldanex.flower.module.bean.CollectBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.CollectionModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.ICollectionView;

public class CollectionPresenter extends BasePresenter {
    private ICollectionModule mCollectionModule;
    private ICollectionView mCollectionView;

    public CollectionPresenter(ICollectionView collectionView) {
        mCollectionView = collectionView;
        // The cast throws ClassCastException if the view is not a Context, and the one module
        // built here serves every request.
        mCollectionModule = new CollectionModuleImp((Context) collectionView);
    }

    /**
     * lastId is passed to the module unchanged, and a null reply is ignored without any toast or
     * view call.
     */
    public void getMyCollect(String lastId) {
        mCollectionModule.getMyCollect(lastId, new IResponseCallback<CollectBackInfo>() {
            @Override
            public void onSuccess(CollectBackInfo data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mCollectionView.showGetMyCollectSuccess(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
            }
        });
    }

    /**
     * collect_id is final so the callback can pass it back to the view, which then knows which
     * item was deleted.
     */
    public void deleteCollect(final String collect_id) {
        mCollectionModule.deleteCollect(collect_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mCollectionView.showDeleteCollectSuccess(data, collect_id);
                    }
                    // Unlike getMyCollect, this toasts the server message on success as well as on
                    // a non-zero status.
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
            }
        });
    }
}
