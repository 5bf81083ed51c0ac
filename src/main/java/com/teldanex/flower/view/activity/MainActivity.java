/*
 * Hosts the bottom-tab home screen and runs start-up work once its views exist. It can forward its
 * own launch intent to a detail or banner screen, and it shows a two-step first-run guide. It also
 * logs in to the Hyphenate chat client (EMClient) and watches the connection. One second after
 * start it asks the presenter for version data and offers to download and install a newer build. A
 * Handler runs the delayed check and the download or install error messages on the activity's
 * thread. onDestroy cancels a pending check and detaches the chat listener.
 */
package com.teldanex.flower.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseImproveActivity;
import com.teldanex.flower.common.Cache;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.NavigationButton;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.custom.observer.IUmengPushObserver;
import com.teldanex.flower.interfa.OnTabReselectListener;
import com.teldanex.flower.module.bean.AppMessagesBackInfo;
import com.teldanex.flower.module.bean.EaseMobBackInfo;
import com.teldanex.flower.module.bean.MessageNumBackInfo;
import com.teldanex.flower.module.bean.PushMessage;
import com.teldanex.flower.module.bean.VersionInfo;
import com.teldanex.flower.presenter.FramePresenter;
import com.teldanex.flower.utils.APPUtils;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.DownLoadManager;
import com.teldanex.flower.utils.HXUtils;
import com.teldanex.flower.utils.LogUtil;
import com.teldanex.flower.utils.LogUtils;
import com.teldanex.flower.utils.SPUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.Fragment.MainFragment;
import com.teldanex.flower.view.Fragment.MessageFragment;
import com.teldanex.flower.view.Fragment.NavFragment;
import com.teldanex.flower.view.IFrameView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseImproveActivity implements
        MainFragment.OnFragmentInteractionListener,
        MessageFragment.OnFragmentInteractionListener,
        NavFragment.OnNavigationReselectListener, IFrameView,
        IUmengPushObserver {

    /**
     * initGuide makes this visible while the first-run flag is still true; its tag names the
     * current guide step.
     */
    @BindView(R.id.rl_guide)
    RelativeLayout mRlGuide;
    /**
     * 底部导航栏
     */
    private NavFragment mNavBar;
    /**
     * Created in initData before initEaseMod and the delayed update check, because both call it.
     */
    private FramePresenter framePresenter;
    /**
     * CHECK_UPDATE is posted with a one-second delay by checVersion; the two error codes are
     * posted from the download and install callbacks in alertUpdate.
     */
    private final static int CHECK_UPDATE = 0;
    //安装有问题
    private static final int ERROR_ON_INSTALL = 1;
    //下载出错
    private static final int ERROR_ON_DOWNLOAD = 2;
    /**
     * Assigned in checVersion and passed to each download that alertUpdate starts; it turns a
     * download exception into an ERROR_ON_DOWNLOAD message.
     */
    private DownLoadManager.OnExceptionCallback onExceptionCallback;
    /**
     * Kept so onDestroy can remove this same instance from the EMClient singleton.
     */
    private EMConnectionListener connectionListener;

    /**
     * Built with no Looper argument, so it uses the Looper of the thread that creates the
     * activity; the check, toast and dialog run there whichever thread posts the message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_UPDATE:
                    checkUpdate();
                    break;
                case ERROR_ON_INSTALL:
                    ToastUtils.showShort(MainActivity.this, "安装出现异常，请退出后重启APP！");
                    break;
                case ERROR_ON_DOWNLOAD:
                    new DialogManager(MainActivity.this).
                            alertSimpleMsgDialog("下载出错，请检查网络连接！", true);
                    break;
            }
        }
    };

    @BindView(R.id.main_container)
    FrameLayout mMainContainer;
    @BindView(R.id.activity_main_ui)
    LinearLayout mActivityMainUi;


    /**
     * 外部调用，启动FrameActivity并传入要跳转的页面
     */
    public static void show(Context context, String className, String idValue,String title) {
        // The target name always goes under "className", plus one extra whose key depends on the
        // target: "share_id", "good_uuid", or "url" with "title" for the banner page; any other
        // name gets only "className".
        Intent intent = new Intent(context, FrameActivity.class);
        intent.putExtra("className", className);//放入类名
        if ("ShareDetailActivity".equals(className)) {
            intent.putExtra("share_id", idValue);
        } else if ("GoodsDetailActivity".equals(className)) {
            intent.putExtra("good_uuid", idValue);
        } else if("BannerToNetActivity".equals(className)){
            //将banner图的链接和标题传过去
            intent.putExtra("url", idValue);
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }


    /**
     * The same Intent is retargeted with setClass, so all its extras travel along, and each
     * putExtra writes back the value it just read. A missing or unknown name returns without
     * starting anything; equals is called on the constant, so a null name is handled.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        String className = intent.getStringExtra("className");
        if ("ShareDetailActivity".equals(className)) {
            intent.setClass(this, ShareDetailActivity.class);
            intent.putExtra("share_id", intent.getStringExtra("share_id"));
        } else if ("GoodsDetailActivity".equals(className)) {
            intent.setClass(this, GoodsDetailActivity.class);
            intent.putExtra("good_uuid", intent.getStringExtra("good_uuid"));
        }else if("BannerToNetActivity".equals(className)){
            //将banner图的链接和标题传过去
            intent.setClass(this,BannerToNetActivity.class);
            intent.putExtra("url", intent.getStringExtra("url"));
            intent.putExtra("title", intent.getStringExtra("title"));
        }else{
            return;
        }
        startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_main_ui;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // startActivity does not end this method, so the tab bar is still set up and this screen
        // stays below the forwarded one.
        handleIntent();
        FragmentManager fm = getSupportFragmentManager();
        // The nav fragment comes from the layout, so it is looked up by id; setup gives it the
        // manager, the container for tab fragments, and this activity as reselect listener.
        mNavBar = (NavFragment) fm.findFragmentById(R.id.fag_nav);
        mNavBar.setup(this, fm, R.id.main_container, this);
    }

    @Override
    protected void initData() {
        super.initData();
        framePresenter = new FramePresenter(this);
        initGuide();
        initEaseMod();
        checVersion();
    }

    /*
    * 初始化新手指导 向导
    * */
    private void initGuide() {
        // The flag defaults to true and turns false only on the final tap, so quitting between the
        // two taps shows the guide again on the next start.
        boolean isFirstGuide = SPUtils.getBoolean(this, "isFirstGuide", true);
        if (isFirstGuide) {
            mRlGuide.setTag("shouyeshoushi01");
            mRlGuide.setVisibility(View.VISIBLE);
        }
        // Each tap moves on by tag: from "shouyeshoushi01" the tag and background switch to
        // "xiehoushouye06", and from there the flag is saved as false and the overlay hidden.
        mRlGuide.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                if (mRlGuide.getTag().equals("shouyeshoushi01")) {
                    mRlGuide.setTag("xiehoushouye06");
                    mRlGuide.setBackgroundResource(R.drawable.xiehoushouye06);
                } else if (mRlGuide.getTag().equals("xiehoushouye06")) {
                    SPUtils.saveBoolean(MainActivity.this, "isFirstGuide", false);
                    mRlGuide.setVisibility(View.GONE);
                } else if (mRlGuide.getTag().equals("xiehoushoushi02")) {
                    mRlGuide.setTag("xiehoushoushi03");
                    mRlGuide.setBackgroundResource(R.drawable.xiehoushoushi03);
                } else if (mRlGuide.getTag().equals("xiehoushoushi03")) {
                    mRlGuide.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化环信即时聊天环境
     */
    private void initEaseMod() {
        //环信登录
        loginEaseMob();
        // On a disconnect, code 207 goes to UIManager's removed-account handler and 206 to its
        // other-device handler. Any other code shows a toast only when NetUtils finds no network.
        // runOnUiThread keeps this UI work on the main thread whichever thread the client calls
        // from.
        connectionListener = new EMConnectionListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected(final int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (errorCode == 207) {
                            //显示帐号已经被移除
                            new UIManager(MainActivity.this).handleAccountHasRemoved();

                        } else if (errorCode == 206) {
                            //显示帐号在其他设备登录
                            new UIManager(MainActivity.this).handleLoginOnOtherDevice();
                        } else {
                            if (!NetUtils.hasNetwork(MainActivity.this))
                                ToastUtils.showShort(MainActivity.this, "当前网络不可用，请检查网络设置!");
                        }
                    }
                });
            }
        };
        EMClient.getInstance().addConnectionListener(connectionListener);
        //注册EaseMob
        framePresenter.registerEaseMob();
    }

    private void checVersion() {
        // The Handler can only run this after initData returns, so onExceptionCallback below is
        // set before alertUpdate can use it.
        handler.sendEmptyMessageDelayed(CHECK_UPDATE, 1000);
        onExceptionCallback = new DownLoadManager.OnExceptionCallback() {
            @Override
            public void exceptionCallback(Exception e) {
                handler.sendEmptyMessage(ERROR_ON_DOWNLOAD);
            }
        };
    }

    /**
     * 检查APP是有新版
     */
    public void checkUpdate() {
        // Only type "1" entries are checked. The trimmed version must be non-empty and dot-free,
        // then it is compared as a whole number with the installed versionCode. With 11 installed,
        // "12" opens the update dialog, while "11" or "1.2" goes to checkLauncherNum.
        framePresenter.checkUpdata(new FramePresenter.OnUpdataCallback() {
            @Override
            public void callback(VersionInfo data) {
                for (int i = 0; i < data.getConfig().size(); i++) {
                    VersionInfo.ConfigBean cfb = data.getConfig().get(i);
                    if ("1".equals(cfb.getType())) {
                        //type为1时检测android版本
                        int currentVersionValue = APPUtils.getVersionCode(MainActivity.this);
                        LogUtils.i("版本号" + cfb.getVersion());
                        String versionCode = cfb.getVersion().trim();
                        if (TextUtils.isEmpty(versionCode) == false && (versionCode.contains(".") == false) && Integer.parseInt(versionCode) > currentVersionValue) {
                            alertUpdate(cfb.getRemark(), cfb.getUrl(), cfb.getV_name());//发现新版本
                        } else {
                            checkLauncherNum();
                        }
                    }
                }
            }
        });
    }


    /**
     * 启动次数为5时将其加1
     */
    private void checkLauncherNum() {
        // Only the exact value 5 changes, to 6; the default 0 or any other count stays as it is,
        // so once past 5 it never moves here.
        int launcher_num = SPUtils.getInt(this, "launcher_num", 0);
        if (launcher_num == 5) {
            SPUtils.saveInt(this, "launcher_num", ++launcher_num);
        }
    }


    /**
     * 登录环信聊天服务器
     */
    private void loginEaseMob() {
        String username = HXUtils.getCurrentUserId();
        String password = HXUtils.getCurrentHxPsw();
        LogUtil.info(FrameActivity.class, "hxUserId===" + username);
        // On success, groups and conversations are loaded and the Repository nickname is set on
        // the chat profile when not null; onError only logs.
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                String nick = Repository.getPersonInfo().getNickname();
                if (nick != null) {
                    EMClient.getInstance().updateCurrentUserNick(nick);
                }
                LogUtils.i("HX===登录聊天服务器成功！");

            }


            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i("HX===登录聊天服务器失败！");
            }
        });
    }

    /**
     * 提示更新的Dialog
     *
     * @param updateContent 以"_"分隔的更新内容
     * @param apkUrl        安装包下载地址
     * @param versionName   新版本名称
     */
    private void alertUpdate(String updateContent, final String apkUrl, String versionName) {
        // Splits the text on "_": "Faster load_Bug fixes" gives two items, null or empty text
        // gives an empty list, and String.split drops trailing empty pieces.
        List<String> contentList = new ArrayList<>();

        //根据文案 显示 展示列表
        if (!TextUtils.isEmpty(updateContent)) {
            String[] split = updateContent.split("_");
            for (int i = 0; i < split.length; i++) {
                contentList.add(split[i]);
            }
        }
        new DialogManager(this).alertUpdateDialog(contentList, versionName
                , new DialogManager.OnClickUpdateCallback() {
                    @Override
                    public void onClickUpdate(AlertDialog dialog) {
                        dialog.dismiss();
                        // Confirming closes the dialog and starts the APK download, and download
                        // exceptions go to onExceptionCallback.
                        new DownLoadManager(MainActivity.this).
                                downLoadAPK(apkUrl, onExceptionCallback, new DownLoadManager.WriteOverCallback() {
                                    @Override
                                    public void callback() {
                                        // A temp file of length 0, including one that is absent,
                                        // posts ERROR_ON_DOWNLOAD; an exception from installApk
                                        // posts ERROR_ON_INSTALL.
                                        File appTempFile = new File(Cache.getAppTempFile());
                                        if (appTempFile.length() > 0) {
                                            try {
                                                APPUtils.installApk(appTempFile, MainActivity.this);
                                            } catch (Exception e) {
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
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onReselect(NavigationButton navigationButton) {
        // Only fragments that implement OnTabReselectListener hear about a tap on the tab already
        // selected.
        Fragment fragment = navigationButton.getFragment();
        if (fragment != null && fragment instanceof OnTabReselectListener) {
            OnTabReselectListener listener = (OnTabReselectListener) fragment;
            listener.onTabReselect();
        }
    }

    @Override
    public void update(PushMessage pushMessage) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed check so it does not run after destroy.
        handler.removeMessages(CHECK_UPDATE);
        if (connectionListener != null) {
            // The null check covers a destroy before initEaseMod set the listener.
            EMClient.getInstance().removeConnectionListener(connectionListener);
        }
        super.onDestroy();
    }

    /**
     * These IFrameView and push-observer callbacks are empty, so presenter results for counts,
     * registration and messages change nothing here.
     */
    @Override
    public void updateUnReadMessageCount(int unReadMessageCount) {
    }

    @Override
    public void showBack() {

    }

    @Override
    public void showGetMessageNumSuccess(MessageNumBackInfo data) {

    }

    @Override
    public void showRegisterSuccess(EaseMobBackInfo data) {

    }

    @Override
    public void showRegisterFailure() {

    }

    @Override
    public void showMessages(AppMessagesBackInfo data) {


    }
}
