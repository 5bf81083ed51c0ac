/*
 * Looks up universities by partial name and adds the chosen school for the user, both through the
 * university module, with results shown in the view. The view must also be a Context, because the
 * constructor casts it to build the module.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IChooseUniversityModule;
import com.teldanex.flower.module.bean.CompleteInfoBackInfo;
import com.teldanex.flower.module.bean.FuzzySearchBackInfo;
import com.teldanex.flower.module.imp.ChooseUniverisityModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IChooseUniversityView;

public class ChooseUniversityPresenter extends BasePresenter {
    private IChooseUniversityView iChooseUniversityView;
    private IChooseUniversityModule iChooseUniversityModule;

    public ChooseUniversityPresenter(IChooseUniversityView iChooseUniversityView) {
        this.iChooseUniversityView = iChooseUniversityView;
        iChooseUniversityModule = new ChooseUniverisityModuleImp((Context) iChooseUniversityView);
    }

    /**
     * 获取大学名称
     */
    public void getUniversities(CharSequence s) {
        // s must not be null, since toString() is called on it directly. Each call starts a new
        // asynchronous request, and nothing here orders the replies.
        iChooseUniversityModule.fuzzySearchUniversity(s.toString(), new IResponseCallback<FuzzySearchBackInfo>() {
            @Override
            public void onSuccess(FuzzySearchBackInfo fuzzySearchBackInfo) {
                if (fuzzySearchBackInfo != null) {
                    iChooseUniversityView.showUniversity(fuzzySearchBackInfo.getData());
                }
            }

            // Failures are ignored, and the view is left untouched.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    /**
     * 添加大学
     */
    public void addSchool(int school_id) {
        iChooseUniversityModule.addSchool(school_id, new IResponseCallback<CompleteInfoBackInfo>() {
            @Override
            public void onSuccess(CompleteInfoBackInfo completeInfoBackInfo) {
                if (completeInfoBackInfo != null) {
                    iChooseUniversityView.handleAddSchool(completeInfoBackInfo);
                }
                // The view gets every non-null result, and a toast with the server message is
                // added only when the status is not 0.
                if (completeInfoBackInfo != null && completeInfoBackInfo.getStatus() != 0) {
                    ToastUtils.showShort(BaseApplication.getContext(), completeInfoBackInfo.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
            }
        });
    }
}
