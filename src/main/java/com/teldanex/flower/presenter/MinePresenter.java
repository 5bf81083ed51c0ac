/*
 * Loads the "mine" page and toggles likes on shares through an IMineModule made from the view's
 * context. getMyInfo pushes a status-0 page into IMineView and otherwise toasts the server's
 * message. addShareLike reports success through the adapter's callback instead of the view, so the
 * list row can update itself. markFeedBackRead sends its request and ignores the result.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.adapter.MyShareListAdapter;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IMineModule;
import com.teldanex.flower.module.bean.MyInfoPage;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.MineModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IMineView;

public class MinePresenter extends BasePresenter {

    private IMineModule mMineModule;
    private IMineView mMineView;

    public MinePresenter(IMineView iMineView) {
        mMineView = iMineView;
        mMineModule = new MineModuleImp(iMineView.getCon());
    }

    /**
     * 获取我的页面中的所有信息（个人基本信息 + 我的点赞 + 我的分享）
     * @param shareid //取此id之后的数据
     */
    public void getMyInfo (String shareid){
        // Only records after shareid are requested, so the caller supplies the cursor for the next
        // page.
        mMineModule.reqMyInfo(shareid, new IResponseCallback<MyInfoPage>() {
            @Override
            public void onSuccess(MyInfoPage data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        mMineView.showInitView(data);
                    } else {
                        // A non-zero status shows the server's own message, and a null body does
                        // nothing. getMyinfoFail is called only on a transport failure.
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
                mMineView.getMyinfoFail();
            }
        });
    }

    /**收藏、取消收藏分享
     * @param share_id //分享唯一ID
     */
    public void addShareLike(String share_id, MyShareListAdapter.OnLikeClickCallbaack callbaack) {
        mMineModule.addShareLike(share_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data.getStatus() == 0) {
                    // Success goes to the adapter's callback, not to IMineView. The same request
                    // both likes and unlikes, so the toggle is decided on the server.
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

    /**确认已看完反馈
     */
    public void markFeedBackRead() {
        // The result is typed as Object and is discarded in both branches.
        mMineModule.markFeedBackRead(new IResponseCallback<Object>() {

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
