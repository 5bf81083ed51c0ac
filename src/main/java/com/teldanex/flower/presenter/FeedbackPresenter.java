/*
 * Presenter for user feedback: it loads the earlier feedback list and submits new text through the
 * module built from the view's context. A list reply reaches the view only if it is non-null with
 * status 0. A submit reply goes to the view on status 0 and is otherwise toasted.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IFeedbackModule;
import com.teldanex.flower.module.bean.FeedbackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.FeedbackModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IFeedbackView;

/**
 * 意见反馈的Presenter
 */

public class FeedbackPresenter extends BasePresenter {

    private IFeedbackView iFeedbackView;
    private IFeedbackModule iFeedbackModuleImp;

    public FeedbackPresenter(IFeedbackView view) {
        this.iFeedbackView = view;
        // The view must be a Context, because it is cast to one here.
        iFeedbackModuleImp = new FeedbackModuleImp((Context) iFeedbackView);
    }

    /**
     * 获取反馈列表
     */
    public void getFeedbackList() {
        iFeedbackModuleImp.reqFeedback(new IResponseCallback<FeedbackInfo>() {
            @Override
            public void onSuccess(FeedbackInfo data) {
                // The view receives only the list inside the reply, never the reply itself.
                if (data != null) {
                    if (data.getStatus() == 0) {
                        iFeedbackView.showFeedbackList(data.getFeedbackList());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The same failure toast text is used for both loading and submitting.
                ToastUtils.showShort(BaseApplication.getContext(), "获取数据失败，请检查网络连接！");
            }
        });
    }

    /**
     * 提交反馈意见
     *
     * @param trim 反馈内容
     */
    public void commitFeedback(String trim) {
        iFeedbackModuleImp.commitFeedback(trim, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // On success the view gets only the server message; on failure the message goes
                // straight to a toast.
                if (data.getStatus() == 0) {
                    iFeedbackView.showSuccess(data.getMessage());
                }else{
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "获取数据失败，请检查网络连接！");
            }
        });
    }
}
