/*
 * Feeds the newest-shares screen. It loads the share feed and the banner, runs share searches and
 * toggles likes, each through an INewestModule built from the view's context. Feed, banner and
 * search results go to INewestView, while like results go to a callback from
 * MyNewestRecyclerViewAdapter. Reply handling differs by method: feed and banner check the status,
 * search passes any non-null reply through, and only feed and search call the view's onFailure on
 * network errors.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.adapter.MyNewestRecyclerViewAdapter;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.INewestModule;
import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.NewestShare;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.NewestModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.INewestView;

public class NewestPresenter extends BasePresenter{

    private INewestModule mNewestModule;
    private INewestView mNewestView;

    public NewestPresenter(INewestView iNewestView) {
        mNewestView = iNewestView;
        mNewestModule = new NewestModuleImp(iNewestView.getcon());
    }

    /**
     * 获取最新分享
     * @param shareid   //分享唯一ID
     */
    public void reqNewestShare (String shareid){
        // shareid is the paging cursor and is forwarded as is.
        mNewestModule.getNewestShare(shareid, new IResponseCallback<NewestShare>() {
            @Override
            public void onSuccess(NewestShare data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mNewestView.showGetNewestShareSuccess(data);
                    } else {
                        // A non-zero status toasts the server message but does not call onFailure,
                        // and a null body does nothing.
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mNewestView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接！");
            }
        });
    }

    public void addShareLike(String share_id,  MyNewestRecyclerViewAdapter.OnLikeClickCallbaack callbaack) {
        mNewestModule.addShareLike(share_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data.getStatus() == 0) {
                    // On status 0 only the adapter callback runs, letting the tapped row update.
                    // Other statuses toast the server message.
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

    public void getBanner() {
        mNewestModule.getBanner(new IResponseCallback<Banner>() {
            @Override
            public void onSuccess(Banner data) {
                // Banner failures never reach the view: a bad status or a network error only shows
                // a toast.
                if (data.getStatus() == 0) {
                    mNewestView.showGetBannerSuccess(data);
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

    /**
     * 分享搜索
     * @param keyword  // 分享标签名称或关键词
     * @param type      //搜索类型
     * @param last_id      // 最后一个元素ID
     *
     * */
    public void getSearchList(String keyword,  int type, String last_id){
        // type selects the search kind and last_id pages the results. Both reach the module
        // unchanged.
        mNewestModule.getSearchShares( keyword,  type,  last_id, new IResponseCallback<NewestShare>() {
            @Override
            public void onSuccess(NewestShare data) {
                // There is no status check here. Any non-null reply, even one with a non-zero
                // status, goes to showSearchShares, so the view handles error replies itself.
                if(data!=null){
                    mNewestView.showSearchShares(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mNewestView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }
}
