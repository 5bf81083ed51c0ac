/*
 * Runs user searches and follow and unfollow requests through the user search module. Results go
 * to the search view or to the adapter callback passed in for each click. Search results go to the
 * view for any non-null response, whatever its status. Following treats status 1 as success and
 * unfollowing treats status 3 as success, and each runs the adapter's callback only then, so the
 * adapter's change depends on those exact codes.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.adapter.UserSearchAdapter;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IUserSearchModule;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.UserSearchBean;
import com.teldanex.flower.module.imp.UserSearchModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IUserSearchView;

public class UserSearchPresenter extends BasePresenter {
    private IUserSearchView iUserSearchView;
    private IUserSearchModule iUserSearchModule;

    public UserSearchPresenter(IUserSearchView view) {
        iUserSearchView = view;
        iUserSearchModule = new UserSearchModuleImp(view.getCon());
    }

    public void searchUser(String keyword, int type, String last_id) {
        iUserSearchModule.getSearchUsers(keyword, type, last_id, new IResponseCallback<UserSearchBean>() {
            @Override
            public void onSuccess(UserSearchBean data) {
                // There is no status check here: a non-null response with an error status is still
                // passed to searchUserSuccess.
                if (data != null) {
                    iUserSearchView.searchUserSuccess(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "网络不给力，检查网络连接！");
            }
        });
    }

    public void addConcern(String other_user_id, UserSearchAdapter.OnConcernClickCallback callback) {
        iUserSearchModule.addConcern(other_user_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data == null) return;
                // The server message is toasted for every non-null response, after the callback on
                // success and on its own otherwise.
                if (data.getStatus() == 1) {
                    callback.callback();
                }
                ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    public void cancleConcern(String other_user_id, UserSearchAdapter.OnConcernClickCallback callback) {
        iUserSearchModule.cancleConcern(other_user_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data == null) return;
                // Unlike addConcern, success here is status 3, and the server message is toasted
                // only when the status is not 3.
                if (data.getStatus() == 3) {
                    callback.callback();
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
