/*
 * Serves a user's profile page: it loads the page, follows or unfollows the user, and toggles
 * likes on shares, all through an IPersonalInfoModule built from the view cast to Context. Page
 * data goes to IPersonalInfoView, while follow and like results go to callbacks from
 * PersonalInfoAdapter so the tapped item can refresh. Each request judges success by its own
 * status value: 0 for the page and likes, 1 for follow, 3 for unfollow.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.adapter.PersonalInfoAdapter;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IPersonalInfoModule;
import com.teldanex.flower.module.bean.PersonalPage;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.PersonalInfoModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IPersonalInfoView;

public class PersonalInfoPresenter extends BasePresenter {

    private IPersonalInfoModule mPersonalInfoModule;
    private IPersonalInfoView mPersonalInfoView;

    public PersonalInfoPresenter(IPersonalInfoView iPersonalInfoView) {
        mPersonalInfoView = iPersonalInfoView;
        // The constructor needs a view that is also a Context, or the cast throws
        // ClassCastException.
        mPersonalInfoModule = new PersonalInfoModuleImp((Context) iPersonalInfoView);
    }

    /**
     * 获取个人中心..页面信息
     *
     * @param userId  //用户唯一ID
     * @param shareId //取此id之后的数据
     */
    public void getPersonalPage(final String userId, String shareId) {
        // shareId acts as a cursor: only data after it is requested.
        mPersonalInfoModule.getPersonalPage(userId, shareId, new IResponseCallback<PersonalPage>() {
            @Override
            public void onSuccess(PersonalPage data) {
                if (data.getStatus() == 0) {
                    mPersonalInfoView.showData(data);
                } else {
                    // A non-zero status toasts the server message without calling onFailure, which
                    // is reserved for transport errors.
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mPersonalInfoView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
            }
        });
    }

    /**
     * 添加关注
     *
     * @param userId // 关注用户id
     */
    public void addConcern(String userId, final PersonalInfoAdapter.OnConcernClickCallback onConcernClickCallback) {
        mPersonalInfoModule.addConcern(userId, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // Follow success is status 1, not 0. Any other value, including 0, shows nothing
                // and leaves the adapter callback uncalled.
                if (data != null && data.getStatus() == 1) {
                    ToastUtils.showShort(BaseApplication.getContext(), "关注成功!");
                    onConcernClickCallback.callback();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    /**
     * 取消关注
     *
     * @param userId // 关注用户id
     */
    public void cancleConcern(String userId, final PersonalInfoAdapter.OnConcernClickCallback onConcernClickCallback) {
        mPersonalInfoModule.cancleConcern(userId, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // Unfollow success is status 3. For example, a reply with status 1 here is ignored
                // and the adapter callback does not run.
                if (data != null && data.getStatus() == 3) {
                    ToastUtils.showShort(BaseApplication.getContext(), "取消关注成功!");
                    onConcernClickCallback.callback();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }

    public void addShareLike(String share_id, final PersonalInfoAdapter.OnLikeClickCallbaack callbaack) {
        mPersonalInfoModule.addShareLike(share_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // Liking uses status 0, and on success only the adapter callback runs, with no
                // toast.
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
