/*
 * Serves the main feed screen. It loads the banner, hot shares and three kinds of share lists,
 * adds likes, and sends two reports whose results are not shown. The module is built from
 * mMainView.getcon(). For the list requests, a null response is ignored, status 0 goes to a view
 * method, any other status toasts the server message, and a network failure calls
 * mMainView.onFailure() and then shows a toast. The banner, like and report calls each handle
 * replies their own way, as noted at each method.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.adapter.MyMainRecyclerViewAdapter;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IMainModule;
import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.ConcernShare;
import com.teldanex.flower.module.bean.NewestShare;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.MainModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.LogUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IMainView;

public class MainPresenter extends BasePresenter {

    private IMainView mMainView;
    private IMainModule mMainModule;

    public MainPresenter(IMainView iMainView) {
        this.mMainView = iMainView;
        this.mMainModule = new MainModuleImp(mMainView.getcon());
    }

    /**
     * Both callbacks are empty, so success, errors and network failures of the duration report are
     * all dropped without a sign.
     */
    public void countModuleDuration(String type, String duration) {
        mMainModule.countModuleDuration(type, duration, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Only logs the returned status, and a failure is ignored. Nothing in the view changes, so the
     * caller must update any unread badge on its own.
     */
    public void clearMessages() {
        mMainModule.markMessageAllRead(new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                LogUtils.i("清空消息========="+data.getStatus());
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Unlike the list requests, a failure here only shows a toast and does not call
     * mMainView.onFailure().
     */
    public void getBanner() {

        mMainModule.getBanner(new IResponseCallback<Banner>() {
            @Override
            public void onSuccess(Banner data) {
                if (data.getStatus() == 0) {
                    mMainView.showGetBannerSuccess(data);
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
     * last_time and type go to the module unchanged. Results arrive through showGetHotShareSuccess
     * with a NewestShare, a different type from the three share-list requests below.
     */
    public void reqHotShare(int last_time, String type) {
        mMainModule.getHotShare(last_time, type, new IResponseCallback<NewestShare>() {
            @Override
            public void onSuccess(NewestShare data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mMainView.showGetHotShareSuccess(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mMainView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接！");
            }
        });
    }

    /**
     * The following, around and other requests all report through showGetShareSuccess with a
     * ConcernShare. If the view needs to know which request replied, it must track that itself.
     */
    public void reqConcernShare(String share_id) {
        mMainModule.getConcernShare(share_id, new IResponseCallback<ConcernShare>() {
            @Override
            public void onSuccess(ConcernShare data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mMainView.showGetShareSuccess(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mMainView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接！");
            }
        });
    }

    public void reqRoundShare(String share_id) {
        mMainModule.getRoundShare(share_id, new IResponseCallback<ConcernShare>() {
            @Override
            public void onSuccess(ConcernShare data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mMainView.showGetShareSuccess(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mMainView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接！");
            }
        });
    }

    /**
     * share_id, label and type go to the module unchanged.
     */
    public void reqOtherShare(String share_id, int label, String type) {
        mMainModule.getOtherShare(share_id, label, type, new IResponseCallback<ConcernShare>() {
            @Override
            public void onSuccess(ConcernShare data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mMainView.showGetShareSuccess(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mMainView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接！");
            }
        });
    }


    /**
     * The adapter callback runs only on status 0, so the like count or icon stays the same after a
     * rejected reply, a null reply or a network failure.
     */
    public void addShareLike(String share_id, final MyMainRecyclerViewAdapter.OnLikeClickCallbaack callback) {

        mMainModule.addShareLike(share_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {

                if (data != null) {
                    if (data.getStatus() == 0) {
                        callback.callback();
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
}
