/*
 * Presenter for the follow and fan lists: it loads either list page by page through the module and
 * follows or unfollows a user. Each status rule is different: the list loads treat 0 as success, a
 * follow treats 1, and an unfollow treats 3. The adapter's callback fires only on the matching
 * code. Network failures always end in the same toast.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.adapter.MyConcernAdapter;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IFansModule;
import com.teldanex.flower.module.bean.ConcernBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.FansModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IFansView;

/**
 * 关注和粉丝的Presenter
 */

public class FansPresenter extends BasePresenter {

    private IFansView mFansView;
    private IFansModule mFansModule;

    public FansPresenter(IFansView fansView) {
        this.mFansView = fansView;
        // Casting the view to Context means the view must be a Context such as an Activity.
        mFansModule = new FansModuleImp((Context) mFansView);
    }

    /**
     * 获取我关注的
     */
    public void getConcernData(String user_id, String lastId) {
        mFansModule.getConcernData(user_id, lastId, new IResponseCallback<ConcernBackInfo>() {
            @Override
            public void onSuccess(ConcernBackInfo data) {
                // A null reply is ignored. Status 0 sends the page to the view, and any other
                // status toasts the server message.
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mFansView.showGetConcernSuccess(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    /**
     * 获取我的粉丝
     */
    public void getFansData(String user_id, String lastId) {
        // Fans use the same view method as follows, showGetConcernSuccess, so the view must track
        // which list it asked for.
        mFansModule.getFansData(user_id, lastId, new IResponseCallback<ConcernBackInfo>() {
            @Override
            public void onSuccess(ConcernBackInfo data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mFansView.showGetConcernSuccess(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    /**
     * 增加关注
     */
    public void addConcern(String user_id, final MyConcernAdapter.OnConcernClickCallback onConcernClickCallback) {
        mFansModule.addConcern(user_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // Here status 1 marks a successful follow. The server message is toasted in every
                // case, including success.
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

    /**
     * 取消关注
     */
    public void cancleConcern(String user_id, final MyConcernAdapter.OnConcernClickCallback onConcernClickCallback) {
        mFansModule.cancleConcern(user_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // An unfollow succeeds on status 3, and then no toast appears. For example, a
                // reply with status 0 would not run the callback and would only show its message.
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
