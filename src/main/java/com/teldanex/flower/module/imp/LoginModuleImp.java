/*
 * Obtains login results from the server. It offers three reqToken overloads that differ in the
 * credentials they send, plus a visitor login that takes no input. Each method forwards its
 * arguments to the serverAPI method of the same shape and runs the resulting Call through a new
 * Request on the stored Context.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.ILoginModule;
import com.teldanex.flower.module.bean.TokenBean;
import com.teldanex.flower.module.bean.VisitorBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class LoginModuleImp extends BaseModule implements ILoginModule {
    private Context context;

    public LoginModuleImp(Context context) {
        this.context = context;
    }

    /**
     * Java picks the overload at compile time by parameter list. reqToken("a","p",1,"d",cb) binds
     * here, reqToken("o",2,"d","h",0,"n",cb) binds to the next one, and
     * reqToken("a","p","o",1,"d",cb) binds to the third. Adding or reordering a String or int
     * parameter can silently move a call to a different overload.
     */
    @Override
    public void reqToken(String account, String passwd, int login_type, String deviceId, IResponseCallback<TokenBean> iResponseCallback) {
        Call<TokenBean> call = serverAPI.reqToken(account, passwd, login_type, deviceId);
        new Request<TokenBean>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void reqToken(String openId, int type, String deviceId, String head_img, int sex, String nickname, IResponseCallback<TokenBean> iResponseCallback) {
        Call<TokenBean> call = serverAPI.reqToken(openId, type, deviceId, head_img, sex, nickname);
        new Request<TokenBean>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void reqToken(String account, String passwd, String open_id, int login_type, String deviceId, IResponseCallback<TokenBean> iResponseCallback) {
        Call<TokenBean> call = serverAPI.reqToken(account, passwd, open_id, login_type, deviceId);
        new Request<TokenBean>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void visitorLogin(IResponseCallback<VisitorBackInfo> iResponseCallback) {
        // Takes no arguments, so the request carries only what visitorLogin itself supplies.
        Call<VisitorBackInfo> call = serverAPI.visitorLogin();
        new Request<VisitorBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
