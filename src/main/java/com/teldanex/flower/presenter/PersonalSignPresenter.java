/*
 * Saves the user's personal signature through an IPersonalSignModule and reports the outcome to
 * IPersonalSignView. The view must also be a Context, since the constructor casts it.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IPersonalSignModule;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.PersonalSignModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IPersonalSignView;

public class PersonalSignPresenter extends BasePresenter{

    private IPersonalSignModule iPersonalSignModule;
    private IPersonalSignView iPersonalSignView;

    public PersonalSignPresenter(IPersonalSignView iPersonalSignView) {
        this.iPersonalSignView = iPersonalSignView;
        iPersonalSignModule = new PersonalSignModuleImp((Context) iPersonalSignView);
    }

    public void savePersonalSign(String content){
        // content is sent as given, with no length or empty check here.
        iPersonalSignModule.savePersonalSign(content, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data != null) {
                    if (data.getStatus() == 0) {
                        iPersonalSignView.showBack(data);
                    }
                    // The server message is toasted for every non-null reply, success or not,
                    // while showBack runs only on status 0. A null reply produces neither.
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "保存失败，请检查网络连接!");
            }
        });
    }


}
