/*
 * Serves a contributions list view. The constructor casts the view to a Context to build a
 * LikeContrabuteModuleImp. One method loads a user's contributions into the view, and two others
 * follow or unfollow a user and report success to an adapter callback. The two follow calls treat
 * different status codes as success: 1 for adding and 3 for cancelling, not the 0 used by the list
 * load.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.adapter.MyContrabuteAdapter;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.ILikeContrabuteModule;
import com.teldanex.flower.module.bean.ContrabuteBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.LikeContrabuteModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.ILikeContrabuteView;

public class LikeContrabutePresenter extends BasePresenter{
    private ILikeContrabuteView mILikeContrabuteView;
    private ILikeContrabuteModule mILikeContrabuteModule;

    public LikeContrabutePresenter(ILikeContrabuteView ILikeContrabuteView){
        this.mILikeContrabuteView = ILikeContrabuteView;
        // The cast throws ClassCastException unless the view object is also a Context, so this
        // presenter cannot be built for a view that is not one.
        mILikeContrabuteModule = new LikeContrabuteModuleImp((Context)ILikeContrabuteView);
    }

    /**
     * 获取投稿列表数据
     */
    public void getContrabute(String user_id,int index){
        // A non-null reply with status 0 goes to showGetContrabuteSuccess, and a non-zero status
        // toasts the server's message. Only a transport failure calls the view's onFailure.
        mILikeContrabuteModule.getContrabute(user_id, index, new IResponseCallback<ContrabuteBackInfo>() {
            @Override
            public void onSuccess(ContrabuteBackInfo data) {
                if(data!=null){
                    if(data.getStatus()==0){
                        mILikeContrabuteView.showGetContrabuteSuccess(data);
                    }else{
                        ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mILikeContrabuteView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(),"无法获取数据，请检查网络链接!");
            }
        });
    }

    /**
     * 加关注
     */
    public void addConcern(String user_id,final MyContrabuteAdapter.OnConcernClickCallback onConcernClickCallback){
        mILikeContrabuteModule.addConcern(user_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // Status 1 marks a successful follow and triggers the callback. The server's
                // message is then toasted for every reply, whether or not the follow succeeded.
                if(data.getStatus()==1){
                    onConcernClickCallback.callback();
                }
                ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());

            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"请求失败，请检查网络连接!");
            }
        });
    }

    /**
     * 取消关注
     */
    public void cancleConcern(String user_id,final MyContrabuteAdapter.OnConcernClickCallback onConcernClickCallback){
        mILikeContrabuteModule.cancleConcern(user_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // Status 3 marks a successful unfollow. Unlike addConcern, the server's message is
                // toasted only when the status is anything else.
                if(data.getStatus()==3){
                    onConcernClickCallback.callback();
                }else {
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"请求失败，请检查网络连接!");
            }
        });
    }
}
