/*
 * Validates the old, new and repeated passwords read from the view. It then sends the old and new
 * ones, each passed through EncryUtils.md5Encode, to the password module. The checks run in order
 * and stop at the first failure with its own toast, so an empty repeat field is reported before
 * any mismatch.
 */
package com.teldanex.flower.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IChangePswModule;
import com.teldanex.flower.module.bean.ChangePswInfo;
import com.teldanex.flower.module.imp.ChangePswModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.EncryUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IChangePswView;

public class ChangePswPresenter extends BasePresenter {
    private IChangePswModule iChangePswModule;
    private IChangePswView iChangePswView;

    public ChangePswPresenter(IChangePswView iChangePswView) {
        // The view must also be a Context; the cast fails otherwise.
        iChangePswModule = new ChangePswModuleImp((Context) iChangePswView);
        this.iChangePswView = iChangePswView;
    }

    /**
     * 修改密码
     */
    public void changePsw() {
        if (TextUtils.isEmpty(iChangePswView.getOldPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入旧密码!");
            return;
        }
        if (TextUtils.isEmpty(iChangePswView.getNewPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入新密码!");
            return;
        }
        if (TextUtils.isEmpty(iChangePswView.getReNewPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请再次输入新密码!");
            return;
        }
        // Exact, case-sensitive comparison, so "abc" and "abc " count as different.
        if (!iChangePswView.getNewPsw().equals(iChangePswView.getReNewPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "两次密码不一致!");
            return;
        }
        iChangePswModule.changePsw(EncryUtils.md5Encode(iChangePswView.getOldPsw()),
                EncryUtils.md5Encode(iChangePswView.getNewPsw()), new IResponseCallback<ChangePswInfo>() {
                    @Override
                    public void onSuccess(ChangePswInfo changePswInfo) {
                        // Only status 0 notifies the view, but the server message is toasted for
                        // every status, so refusals still reach the user.
                        if (changePswInfo.getStatus() == 0) {
                            iChangePswView.onChangePswSuccess(changePswInfo);
                        }
                        ToastUtils.showShort(BaseApplication.getContext(), changePswInfo.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
                    }
                });
    }
}
