/*
 * Builds the settings screen. On creation it binds the views, reads the stored login record and
 * the invite-code extra, and decides from them what each row shows and which rows respond to
 * clicks. Each row leads to a dialog, another screen or a presenter call, and the presenter
 * answers through the ISettingsView callbacks, which update the feedback badge and the invite-code
 * row. Sharing uses the QQ, WeChat and Weibo SDK objects created in onCreate, and the WeChat and
 * Weibo paths first decode a bitmap on a worker thread. Download and install failures from the
 * update flow reach the views only as message codes posted to the handler.
 */
package com.teldanex.flower.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.Cache;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.FeedBackNumBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.VersionInfo;
import com.teldanex.flower.module.loginCache.LoginInfo;
import com.teldanex.flower.presenter.SettingsPresenter;
import com.teldanex.flower.utils.APPUtils;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.DownLoadManager;
import com.teldanex.flower.utils.LogUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.ISettingsView;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

//设置
public class SettingsActivity extends BaseActivity implements ISettingsView, IWeiboHandler.Response{
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_about_ous)
    RelativeLayout rlAboutOus;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_share_app)
    RelativeLayout rlShareApp;
    @BindView(R.id.rl_check_update)
    RelativeLayout rlCheckUpdate;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_exit_login)
    Button btnExitLogin;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Shown instead of iv_feekback when the feedback count is nonzero; showGetFeedBackNumSuccess
     * always makes exactly one of the pair visible.
     */
    @BindView(R.id.iv_readyuan)
    ImageView iv_readyuan;
    @BindView(R.id.iv_feekback)
    ImageView iv_feekback;
    @BindView(R.id.rl_location_manager)
    RelativeLayout rlLocationManager;
    @BindView(R.id.rl_invitation_code)
    RelativeLayout rlInvitationCode;
    @BindView(R.id.rl_tel_bind)
    RelativeLayout rlTelBind;
    @BindView(R.id.rl_psw_change)
    RelativeLayout rlPswChange;
    @BindView(R.id.iv_about_ous)
    ImageView ivAboutOus;
    @BindView(R.id.iv_share_app)
    ImageView ivShareApp;
    @BindView(R.id.iv_check_update)
    ImageView ivCheckUpdate;
    @BindView(R.id.iv_user_agreement)
    ImageView ivUserAgreement;
    /**
     * Shows the account from the login record, or the unbound label when that account is empty; it
     * is refreshed when BindTelActivity returns with request code 3.
     */
    @BindView(R.id.tv_un_bind)
    TextView tvUnBind;
    /**
     * Shows the icon of the login platform; for phone accounts it is INVISIBLE, so it still takes
     * its place in the row.
     */
    @BindView(R.id.iv_other_way_bind)
    ImageView ivOtherWayBind;
    /**
     * Exactly one of ivInvitationCode and tvInvitationCode is visible: the icon while no code
     * exists, and the text once a code is known.
     */
    @BindView(R.id.iv_invitation_code)
    ImageView ivInvitationCode;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;

    /**
     * Created in initData, which onCreate runs before onResume, so the feedback request in
     * onResume always finds it set.
     */
    private SettingsPresenter settingsPresenter;                  //设置的Presenter
    /**
     * Built once in initData and passed to every APK download, so a download failure posts
     * ERROR_ON_DOWNLOAD to handler.
     */
    private DownLoadManager.OnExceptionCallback onExceptionCallback;      //下载出现异常的回调
    private Tencent mTencent;                   //操作QQ的对象
    /**
     * The same listener goes to shareToQQ and to onActivityResultData, so QQ results are routed
     * back to it.
     */
    private IUiListener listener;
    /**
     * Message codes understood by handler; any other code is ignored by its default branch.
     */
    private static final int ERROR_ON_INSTALL = 1;        //安装出现错误
    private static final int ERROR_ON_DOWNLOAD = 2;        //下载出现错误
    /**
     * Read once in initData; it decides whether the password change, the phone binding and the QQ
     * logout can run.
     */
    private int loginType;                  //账号类型 0手机号 1QQ 2微博 3微信
    private IWeiboShareAPI mWeiboShareAPI;    //操作微博的对象
    /**
     * Starts as the intent extra, where "0" means no code. The dialog overwrites it before the
     * presenter confirms, and showAddInvitecodeSuccess then displays it.
     */
    private String invite_code;                        //邀请码

    /**
     * Created while the activity is built on the main thread, so it is bound to the main looper.
     * The download and install callbacks post a code here instead of touching views themselves.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ERROR_ON_INSTALL:
                    ToastUtils.showShort(SettingsActivity.this, "安装出现异常，请退出后重启APP！");
                    break;
                case ERROR_ON_DOWNLOAD:
                    DialogManager dialogManager = new DialogManager(SettingsActivity.this);
                    dialogManager.alertSimpleMsgDialog("下载出错，请检查网络连接！", true);
                    break;
                default:
                    break;
            }
        }
    };
    //获取是否有新的意见反馈
    @Override
    protected void onResume() {
        // Runs on every return to the screen, not only after creation, so the badge is requested
        // again after FeedBackActivity has been visited.
        settingsPresenter.getFeedBackNum();
        super.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views must be bound before initData writes to them, and initQQ and
        // initWebo must run before any share, logout or result handling uses mTencent or
        // mWeiboShareAPI.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        initData();
        initQQ();
        initWebo();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("设置");                  //顶部标题
        settingsPresenter = new SettingsPresenter(this);         //Presenter对象
        initListener();                            //监听
        invite_code = getIntent().getStringExtra("invite_code");
        // Integer division truncates to whole megabytes: 1,572,864 bytes (1.5 MB) shows as 1M, and
        // anything under 1 MB shows as 0M.
        tvCacheSize.setText(String.valueOf(Cache.getCacheSize() / (1024 * 1024)) + "M");        //缓存大小
        onExceptionCallback = new DownLoadManager.OnExceptionCallback() {
            @Override
            public void exceptionCallback(Exception e) {
                // Posts a message instead of building the dialog here, so the dialog is created on
                // the main thread whatever thread reports the error.
                handler.sendEmptyMessage(ERROR_ON_DOWNLOAD);
            }
        };
        // The row set-up below depends on this record; a loginType outside 0 to 3 leaves
        // ivOtherWayBind as the layout defines it.
        LoginInfo loginInfo = Repository.getLoginInfo();
        loginType = loginInfo.type;            //账号类型 0手机号 1QQ 2微博 3微信
        if (loginType == 0) {
            ivOtherWayBind.setVisibility(View.INVISIBLE);
            // initListener has already run, and setting a click listener makes a view clickable,
            // so for other account types the loginType check in changePsw is what blocks the
            // change.
            rlPswChange.setClickable(true);                    //只有手机注册的用户才能修改密码
        } else if (loginType == 1) {
            ivOtherWayBind.setImageDrawable(getResources().getDrawable(R.drawable.qqzhanghao));
        } else if (loginType == 3) {
            ivOtherWayBind.setImageDrawable(getResources().getDrawable(R.drawable.weixinzhanghao));

        } else if (loginType == 2) {
            ivOtherWayBind.setImageDrawable(getResources().getDrawable(R.drawable.weibozhanghao));
        }
        if (TextUtils.isEmpty(loginInfo.account)) {
            tvUnBind.setText("未绑定");
        } else {
            tvUnBind.setText(loginInfo.account);
        }
        //有无邀请码
        if ("0".equals(invite_code)) {
            //没有邀请码
            ivInvitationCode.setVisibility(View.VISIBLE);
            tvInvitationCode.setVisibility(View.GONE);
            rlInvitationCode.setClickable(true);
        } else {
            //有邀请码
            ivInvitationCode.setVisibility(View.GONE);
            tvInvitationCode.setVisibility(View.VISIBLE);
            // Only the exact string "0" counts as no code; a missing extra leaves invite_code
            // null, which lands here, and setText(null) shows empty text.
            tvInvitationCode.setText(invite_code);
            // This runs after initListener, so it turns off the clickability that setting the
            // listener had turned on.
            rlInvitationCode.setClickable(false);
        }
    }

    private void initListener() {
        rlClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache();                                   //清理缓存
                // Reads the size again after clearCache, which has already written 0M, so the
                // label shows what the cache really holds afterwards.
                tvCacheSize.setText(String.valueOf(Cache.getCacheSize() / (1024 * 1024)) + "M");
            }
        });
        rlUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToUserAgreementActivity();              //跳转到用户协议的页面
            }
        });
        rlAboutOus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAboutOusActivity();                 //跳转到关于我们的页面
            }
        });
        rlShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();                        //分享给好友
            }
        });
        rlCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();                       //检查更新
            }
        });
        btnExitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLogin();                         //退出登录
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the feedback read before leaving, so the request that onResume sends on
                // return can clear the badge.
                settingsPresenter.markFeedBackRead();
                // 打开意见反馈列表页面
                jumpToSpecialActivity(SettingsActivity.this, FeedBackActivity.class);
            }
        });
        rlTelBind.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                bindTel();
            }
        });
        rlPswChange.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                changePsw();
            }
        });
        rlLocationManager.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                startActivity(new Intent(SettingsActivity.this, DeliveryAddressManagerActivity.class));
            }
        });
        rlInvitationCode.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                alertInvitationCodeDialog();
            }
        });
    }

    //输入邀请码
    private void alertInvitationCodeDialog() {
        DialogManager dialogManager = new DialogManager(SettingsActivity.this);
        dialogManager.alertInvitationCodeDialog("输入邀请码", "确定", "取消",
                true, new DialogManager.InviteCodeCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog, int which,String inviteCode) {
                        dialog.dismiss();
                        // Stored before the server answers, so showAddInvitecodeSuccess later
                        // displays the code typed here.
                        invite_code=inviteCode;
                        settingsPresenter.addInvitecode(inviteCode);
                    }

                    @Override
                    public void onNegative(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    //修改密码跳转
    private void changePsw() {
        if (loginType == 0) {                 //只有手机注册的用户才能修改密码
            jumpToSpecialActivity(SettingsActivity.this, ChangePswActivity.class);
        }
    }

    //绑定手机号
    private void bindTel() {
        // Only non-phone accounts open BindTelActivity; request code 3 is the value
        // onActivityResult checks to reload the account label.
        if (loginType != 0) {
            Intent intent = new Intent(this, BindTelActivity.class);
            startActivityForResult(intent, 3);
        }
    }

    //退出登录操作
    private void exitLogin() {
        DialogManager dialogManager = new DialogManager(SettingsActivity.this);
        dialogManager.alertMessageDialog("确定要退出登陆吗？", "退出", "取消", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                // The steps run in this order: clear the stored login data, close the other
                // activities, remove the push alias, end the chat and QQ sessions, and only then
                // open the login screen and finish this activity.
                Repository.clearLoginInfo();                        //清除登录有关的所有信息
                BaseApplication.getApp().finishAllActivity();               //关闭所有的activity
                clearAlias();                                               //清除别名
                //环信退出登录
                EMClient.getInstance().logout(true);
                //第三方平台logout
                logout();
                ((SettingsActivity) SettingsActivity.this).jumpToSpecialActivity(SettingsActivity.this, LoginActivity.class);  //直接跳转到登录
                dialog.dismiss();
                finish();                                                   //设置页没有登记，finishAllActivity关不到它
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    //第三方平台退出登录
    public void logout() {
        // Only QQ accounts (type 1) reach an SDK logout call; it uses the mTencent instance
        // created by initQQ.
        if (loginType != 0) {
            if (loginType == 1) {
                mTencent.logout(this);
            } else if (loginType == 3) {

            } else if (loginType == 2) {

            }
        }
    }

    //清除别名
    private void clearAlias() {
        // Removes the user's alias of the given type from the push service, so pushes addressed to
        // that alias stop targeting this device; the callback only logs the result.
        PushAgent.getInstance(this).onAppStart();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        String userId = Repository.getPersonInfo().getUserId();
        //移除普通别名
        mPushAgent.removeAlias(userId, "YOUMUYOUYANG", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.i("移除alis: ====" + s);
            }
        });
    }


    //跳转到关于我们的页面
    private void jumpToAboutOusActivity() {
        jumpToSpecialActivity(SettingsActivity.this, AboutOusActivity.class);
    }

    //跳转到用户协议的页面
    private void jumpToUserAgreementActivity() {
        jumpToSpecialActivity(SettingsActivity.this, UserAgreementActivity.class);
    }

    //分享给好友
    private void shareApp() {
        // Every option dismisses the dialog as soon as its share has started; the WeChat and Weibo
        // calls return at once because their work runs on a separate thread.
        DialogManager dialogManager = new DialogManager(SettingsActivity.this);
        dialogManager.alertShareDialog(true, new DialogManager.OnShareCallback() {
            @Override
            public void shareToQQ(AlertDialog dialog) {
                qqShare();
                dialog.dismiss();
            }

            @Override
            public void shareToWechat(AlertDialog dialog) {
                try {
                    // Flag 0 selects the chat scene, while shareToPengYouQuan passes 1 to post to
                    // the timeline instead.
                    wechatShare(0);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void shareToWeiBo(AlertDialog dialog) {
                try {
                    weiboShare();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void shareToPengYouQuan(AlertDialog dialog) {
                try {
                    wechatShare(1);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

    }

    //微信分享
    private void wechatShare(final int flag) throws ExecutionException, InterruptedException {
        // Glide's get() must not run on the UI thread, so the share is built on a worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();                        //初始化一个WXWebpageObject,填写url
                    webpage.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.teldanex.flower";
                    WXMediaMessage msg = new WXMediaMessage(webpage);            //用WXWebpageObject对象初始化一个WXMediaMessage对象
                    msg.title = "有模有样";
                    String description = "大学生时尚分享社区 有模才有样,做校园时尚潮人,从这里开始。";
                    msg.description = description;
                    // into(40, 40).get() blocks this worker thread until Glide decodes the share
                    // drawable as a 40 by 40 bitmap; any failure throws to the catch below, and
                    // then nothing is sent.
                    msg.setThumbImage(Glide.with(SettingsActivity.this).load(R.drawable.share).asBitmap().into(40, 40).get());
                    SendMessageToWX.Req req = new SendMessageToWX.Req();//构造一个Req
                    // The current time in milliseconds gives each request its own transaction
                    // string.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;    //0发送至好友会话, 否则发送至朋友圈
                    // The API object is created and registered anew on each share instead of being
                    // kept in a field.
                    IWXAPI api = WXAPIFactory.createWXAPI(SettingsActivity.this, "YOUR_WECHAT_APP_ID", true);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //qq分享
    private void qqShare() {
        // Runs directly on the calling thread, unlike the WeChat and Weibo shares, because it
        // passes an image URL instead of decoding a bitmap; the result comes back through
        // onActivityResult to listener.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "有模有样");
        params.putString("summary", "大学生时尚分享社区 有模才有样,做校园时尚潮人,从这里开始。");
        params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.teldanex.flower");
        params.putString("imageUrl", "http://cdn.example/share.png");
        mTencent.shareToQQ(this, params, listener);
    }

    //微博分享
    private void weiboShare() throws ExecutionException, InterruptedException {
        // As in wechatShare, the picture is loaded on a worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    TextObject textObject = new TextObject();
                    String TestCont = "大学生时尚分享社区 有模才有样,做校园时尚潮人,从这里开始。";
                    // The %s%s format joins the link and the description with no separator, so the
                    // text is the URL followed directly by the slogan.
                    textObject.text = String.format("%s%s", "http://a.app.qq.com/o/simple.jsp?pkgname=com.teldanex.flower", TestCont);
                    weiboMessage.textObject = textObject;
                    ImageObject imageObject = new ImageObject();
                    // This is the same blocking Glide load as in wechatShare, but at 200 by 200.
                    imageObject.setImageObject(Glide.with(SettingsActivity.this).load(R.drawable.share).asBitmap().into(200, 200).get());
                    weiboMessage.imageObject = imageObject;
                    SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                    request.transaction = String.valueOf(System.currentTimeMillis());
                    request.multiMessage = weiboMessage;
                    mWeiboShareAPI.sendRequest(SettingsActivity.this, request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //清理缓存
    private void clearCache() {
        //判断当前是否 有缓存
        if (Cache.getCacheSize() == 0) {
            // A cache size of zero only shows a toast and never calls clearCache.
            ToastUtils.showShort(SettingsActivity.this, "当前没有缓存!");
        } else {
            Cache.clearCache();
            ToastUtils.showShort(SettingsActivity.this, "缓存清理成功!");
            // Writes 0M directly; the click listener then replaces it with the size it reads
            // afterwards.
            tvCacheSize.setText("0M");
        }
    }

    //检查更新
    @Override
    public void checkUpdate() {
        settingsPresenter.checkUpdata(new SettingsPresenter.OnUpdataCallback() {
            @Override
            public void callback(VersionInfo data) {
                if (data.getConfig().size() == 0) {
                    ToastUtils.showShort(SettingsActivity.this, "已经是最新版本！");
                } else {
                    // Every entry is checked in list order, so each entry of type "1" produces its
                    // own dialog or toast.
                    for (int i = 0; i < data.getConfig().size(); i++) {
                        VersionInfo.ConfigBean configBean = data.getConfig().get(i);
                        // Only entries whose type is "1" are compared with the installed version;
                        // entries of other types are skipped.
                        if ("1".equals(configBean.getType())) {
                            int versionCode = APPUtils.getVersionCode(SettingsActivity.this);
                            String newVersionCode = configBean.getVersion().trim();
                            // The server version must be a plain integer above the installed code.
                            // For example, "12" against an installed versionCode of 11 opens the
                            // dialog, while "12" against 12, an empty string or "1.2" shows the
                            // up-to-date toast.
                            if (!TextUtils.isEmpty(newVersionCode) && !newVersionCode.contains(".") && Integer.parseInt(newVersionCode) > versionCode) {
                                alertUpdate(configBean.getRemark(), configBean.getUrl(), configBean.getV_name());
                            } else {
                                ToastUtils.showShort(SettingsActivity.this, "已经是最新版本！");
                            }

                        }
                    }

                }
            }
        });
    }

    @Override
    public void showGetFeedBackNumSuccess(FeedBackNumBackInfo data) {
        // The count arrives as a string: null, empty or "0" shows iv_feekback, and any other
        // value, such as "3", shows iv_readyuan instead.
        if (!TextUtils.isEmpty(data.getFeednum()) && !"0".equals(data.getFeednum())) {
            iv_feekback.setVisibility(View.GONE);
            iv_readyuan.setVisibility(View.VISIBLE);

        } else {
            iv_feekback.setVisibility(View.VISIBLE);
            iv_readyuan.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddInvitecodeSuccess(SimpleBackInfo data) {
        // Mirrors the has-code branch of initData: it shows the invite_code stored when the dialog
        // was confirmed and turns clicks on the row off, so a code is entered only once.
        ivInvitationCode.setVisibility(View.GONE);
        tvInvitationCode.setVisibility(View.VISIBLE);
        tvInvitationCode.setText(invite_code);
        rlInvitationCode.setClickable(false);
    }

    //更新的dialog
    private void alertUpdate(String updateContent, final String apkUrl, String versionName) {
        // The remark is split on underscores into dialog lines: "Fix login_Faster feed" becomes
        // two entries, a trailing "_" adds no empty line, and a null or empty remark gives an
        // empty list.
        List<String> contentList = new ArrayList<>();
        if (!TextUtils.isEmpty(updateContent)) {
            String[] split = updateContent.split("_");
            for (int i = 0; i < split.length; i++) {
                contentList.add(split[i]);
            }
        }
        DialogManager dialogManager = new DialogManager(SettingsActivity.this);
        dialogManager.alertUpdateDialog(contentList, versionName, new DialogManager.OnClickUpdateCallback() {
            @Override
            public void onClickUpdate(final AlertDialog dialog) {
                dialog.dismiss();
                DownLoadManager manager = new DownLoadManager(SettingsActivity.this);
                // Failures are reported through onExceptionCallback and completion through the
                // callback below; views are only touched through handler.
                manager.downLoadAPK(apkUrl, onExceptionCallback, new DownLoadManager.WriteOverCallback() {
                    @Override
                    public void callback() {
                        // A length of zero, which File.length also returns for a missing file, is
                        // treated as a failed download and nothing is installed.
                        File file = new File(Cache.getAppTempFile());         //获取区域存储中apk文件，安装之
                        long totalSpace = file.length();
                        if (totalSpace > 0) {
                            try {
                                APPUtils.installApk(file, SettingsActivity.this);
                            } catch (Exception e) {
                                // Posting ERROR_ON_INSTALL makes the toast appear on the main
                                // thread.
                                handler.sendEmptyMessage(ERROR_ON_INSTALL);
                            }
                        } else {
                            handler.sendEmptyMessage(ERROR_ON_DOWNLOAD);
                        }
                    }
                });

            }

            @Override
            public void onClickCancle(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 comes only from bindTel; every other result, including a QQ share result, is
        // handed to the QQ SDK together with the shared listener.
        if (requestCode == 3) {
            LoginInfo loginInfo = Repository.getLoginInfo();
            if (TextUtils.isEmpty(loginInfo.account)) {
                tvUnBind.setText("未绑定");
            } else {
                tvUnBind.setText(loginInfo.account);
            }
        } else {
            if (mTencent != null) {
                mTencent.onActivityResultData(requestCode, resultCode, data, listener);
            }
        }
    }


    private void initQQ() {
        // Must run before qqShare, logout or onActivityResult use mTencent, which onCreate ensures
        // by calling it during creation.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        };
    }

    private void initWebo() {
        // The instance is registered right after creation; weiboShare sends through it and
        // onNewIntent reads Weibo replies through it.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        switch (baseResp.errCode) {
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo client delivers its share result as a new intent; handleWeiboResponse parses
        // it and passes it to onResponse on this activity.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

}
