/*
 * Drives phone binding. sendCode asks the module to send an SMS code with the "REGIST" type, and
 * bindTel submits phone, password and code, passing the result to the view. The view must also be
 * a Context, since the constructor casts it to build BindTelModuleImp.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IBindTelModule;
import com.teldanex.flower.module.bean.BindTelBackInfo;
import com.teldanex.flower.module.bean.SMS;
import com.teldanex.flower.module.imp.BindTelModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IBindTelView;

public class BindTelPresenter extends BasePresenter {
    private IBindTelView mBindTelView;
    private IBindTelModule mBindTelModule;

    public BindTelPresenter(IBindTelView mBindTelView) {
        this.mBindTelView = mBindTelView;
        mBindTelModule = new BindTelModuleImp((Context) mBindTelView);
    }

    /**
     * 发送验证码
     */
    public void sendCode(String tel) {
        mBindTelModule.sendSMS(tel, "REGIST", new IResponseCallback<SMS>() {
            @Override
            public void onSuccess(SMS sms) {
                if (sms != null) {
                    // Status 0 shows the server's own message and status 4 a fixed
                    // already-registered message. Any other status, or a null body, shows nothing.
                    if (sms.getStatus() == 0) {
                        ToastUtils.showShort(BaseApplication.getContext(), sms.getMessage());
                    } else if (sms.getStatus() == 4) {
                        ToastUtils.showShort(BaseApplication.getContext(), "该手机号码已被注册!");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "验证码发送失败，请检查网络连接!");
            }
        });
    }

    /**
     * 绑定手机号
     */
    public void bindTel(String tel, String psw, String smsCode) {
        mBindTelModule.bindTel(tel, psw, smsCode, new IResponseCallback<BindTelBackInfo>() {
            @Override
            public void onSuccess(BindTelBackInfo bindTelBackInfo) {
                if (bindTelBackInfo != null) {
                    // Any non-null result goes to the view whatever its status, so the view must
                    // check the status itself.
                    mBindTelView.showBindTelSuccess(bindTelBackInfo);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Also reached for non-2xx replies, not only network errors.
                ToastUtils.showShort(BaseApplication.getContext(), "绑定失败,请检查网络连接！");
            }
        });
    }

}
