/*
 * Groups screen-level actions: dialogs that send the user back to login after the session is lost,
 * a check for whether an EditText can scroll, a prompt that takes a visitor to login, and a token
 * refresh. The confirm button of each session dialog calls exit2Login. exit2Login clears stored
 * login data, calls finishAllActivity on the application and then starts LoginActivity from the
 * held context. handleTokenIsNull picks one of three token requests from the stored login type,
 * and each success only stores the returned token through Repository.
 */
package com.teldanex.flower.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BaseBean;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.module.bean.PersonalInfo;
import com.teldanex.flower.module.bean.TokenBean;
import com.teldanex.flower.module.bean.VisitorBackInfo;
import com.teldanex.flower.module.loginCache.LoginInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.IServerAPI;
import com.teldanex.flower.module.retrofit.Request;
import com.teldanex.flower.module.retrofit.RetrofitFactory;
import com.teldanex.flower.view.activity.LoginActivity;

import retrofit2.Call;

/**
 * 管理所以有关界面跳转、点击按钮的动作
 */

public class UIManager {

    /**
     * Every dialog and every LoginActivity start uses this context. The intents set no
     * FLAG_ACTIVITY_NEW_TASK, so startActivity needs an activity context here.
     */
    private Context context;
    private BaseBean baseBean; //判断token是否过期所在的类

    public UIManager(Context context, BaseBean baseBean) {
        this.baseBean = baseBean;
        this.context = context;
    }

    public UIManager(Context context) {
        this.context = context;
    }

    /**
     * token管理，当token过期/无效时，重新登陆
     */
    public void handleTokenInvalid() {

        // Single-button dialog. Confirming runs exit2Login first and only then dismisses the
        // dialog.
        new DialogManager(context).alertMessageOneDialog("你的登录状态已过期，\n请重新登录。", "确认", false, new DialogManager.MessageDialogcOneCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                exit2Login();
                dialog.dismiss();
            }
        });
    }

    /**
     * 帐号被移除
     */
    public void handleAccountHasRemoved() {
        // Same flow as handleTokenInvalid, only with the removed-account message.
        new DialogManager(context).alertMessageOneDialog("您的帐号已被移除，\n请重新登录。", "确认", false, new DialogManager.MessageDialogcOneCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                exit2Login();
                dialog.dismiss();
            }
        });
    }

    /**
     * 账号在其他设备登录
     */
    public void handleLoginOnOtherDevice() {

        // Same flow as handleTokenInvalid, only with the other-device message.
        new DialogManager(context).alertMessageOneDialog("你的账号已在其他手机设备上登录，\n请重新登录。", "确认", false, new DialogManager.MessageDialogcOneCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                exit2Login();
                dialog.dismiss();
            }
        });
    }

    /*
    * 网络状态不好
    * */

    public void handleNetNotWell() {
    }


    /*
    退出到登陆页
     */
    public void exit2Login() {
        //清除登陆信息
        Repository.clearLoginInfo();
        //关闭所有界面
        BaseApplication.getApp().finishAllActivity();
        //跳转到登陆页面
        Intent intent = new Intent(context, LoginActivity.class);
        // Login data is cleared and the running activities are finished before this start. That
        // order keeps the new LoginActivity out of the set being finished.
        context.startActivity(intent);
    }

    /*
    edittext是否可以滑动
     */
    public boolean canVerticalScroll(EditText editText) {
        //已滚动的距离
        int scrollY = editText.getScrollY();
        //文本内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件可显示区域的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //可滚动的最大距离
        int scrollDifference = scrollRange - scrollExtent;

        // getLayout() is null before the EditText is laid out, so this must run after layout. Text
        // whose height exactly equals the visible area cannot scroll either way.
        if (scrollDifference == 0) {
            return false;
        }

        // True when text is hidden above or more text remains below. For example, text 500 px tall
        // in a 300 px area gives a difference of 200, so scrollY 0 returns true because 0 < 199.
        // Text shorter than the area gives a negative difference, so scrollY 0 returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /*
    游客转登录
     */
    public void visitorToLogin() {
        // Two-button dialog. Confirming opens LoginActivity with extra mode set to "visitor", and
        // cancelling only closes the dialog. Unlike exit2Login, nothing is cleared and no activity
        // is finished.
        new DialogManager(context).alertMessageDialog("只有登录用户才能操作哦!",
                "去登陆", "取消", new DialogManager.MessageDialogcCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("mode", "visitor");
                        context.startActivity(intent);
                    }

                    @Override
                    public void onNegative(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /*
    token为空时处理
     */
    public void handleTokenIsNull() {
        String token = Repository.getToken();
        // Only a null token starts a request. When a token is already stored the method does
        // nothing.
        if (token == null) {
            //根据登录信息重新获取token
            LoginInfo loginInfo = Repository.getLoginInfo();
            // Type 0 uses account and password, and type 4 asks for a visitor token. Any other
            // type falls to the default, which is listed first but still only catches unmatched
            // values, and is sent with the openId and stored profile.
            switch (loginInfo.type) {
                default: //第三方登录、qq、微信、微博登陆
                    part3Login(loginInfo);
                    break;
                case 0: //手机号登录
                    telLogin(loginInfo);
                    break;
                case 4: //游客登录
                    visitorLogin();
                    break;
            }
        }
    }

    private void part3Login(LoginInfo loginInfo) {
        IServerAPI serverAPI = RetrofitFactory.getServerAPIInstance();

        PersonalInfo personInfo = Repository.getPersonInfo();
        // Sends the openId, the login type, the saved deviceId (empty string if never saved) and
        // the stored profile's head image, sex and nickname.
        Call<TokenBean> call = serverAPI.reqToken(loginInfo.openId, loginInfo.type,
                SPUtils.getString(context, "deviceId", ""),
                personInfo.getHead_img(),
                personInfo.getSex(),
                personInfo.getNickname());

        // Success stores the returned token. Failure is ignored, so the token stays null and a
        // later handleTokenIsNull call sends the request again.
        new Request<TokenBean>(context).requestServer(call, new IResponseCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean data) {
                Repository.setToken(data.getToken());
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void visitorLogin() {
        IServerAPI serverAPI = RetrofitFactory.getServerAPIInstance();
        // The visitor token request takes no arguments, not even the deviceId.
        Call<VisitorBackInfo> call = serverAPI.visitorLogin();
        new Request<VisitorBackInfo>(context).requestServer(call, new IResponseCallback<VisitorBackInfo>() {
            @Override
            public void onSuccess(VisitorBackInfo data) {
                Repository.setToken(data.getToken());
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void telLogin(LoginInfo loginInfo) {
        IServerAPI serverAPI = RetrofitFactory.getServerAPIInstance();
        // Reached only from case 0, so the type sent with account, password and deviceId is always
        // 0.
        Call<TokenBean> call = serverAPI.reqToken(loginInfo.account, loginInfo.password,
                loginInfo.type, SPUtils.getString(context, "deviceId", ""));

        new Request<TokenBean>(context).requestServer(call, new IResponseCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean data) {
                Repository.setToken(data.getToken());
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

}
