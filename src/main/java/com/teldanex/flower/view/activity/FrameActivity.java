package com.teldanex.flower.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.util.NetUtils;
import com.jauker.widget.BadgeView;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.Cache;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.DraftBar;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.custom.observer.IUmengPushObserver;
import com.teldanex.flower.custom.observer.Observed;
import com.teldanex.flower.dao.impl.PublishDaoImpl;
import com.teldanex.flower.module.bean.AppMessagesBackInfo;
import com.teldanex.flower.module.bean.ChipBackInfo;
import com.teldanex.flower.module.bean.EaseMobBackInfo;
import com.teldanex.flower.module.bean.MessageNumBackInfo;
import com.teldanex.flower.module.bean.OpenBoxBackInfo;
import com.teldanex.flower.module.bean.PublishInfo;
import com.teldanex.flower.module.bean.PushMessage;
import com.teldanex.flower.module.bean.VersionInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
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
import com.teldanex.flower.view.Fragment.EncounterFragment;
import com.teldanex.flower.view.Fragment.MainFragment;
import com.teldanex.flower.view.Fragment.MessageFragment;
import com.teldanex.flower.view.Fragment.MineFragment;
import com.teldanex.flower.view.IFrameView;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FrameActivity extends FragmentActivity implements IFrameView,
        IUmengPushObserver, MainFragment.OnFragmentInteractionListener,
        MessageFragment.OnFragmentInteractionListener{
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.fl_bottom_navigation)
    FrameLayout flBottomNavigation;
    @BindView(R.id.MyBottemIndexImg)
    ImageView mMyBottemIndexImg;
    @BindView(R.id.tv_index)
    TextView mTvIndex;
    @BindView(R.id.MyBottemIndexBtn)
    RelativeLayout mMyBottemIndexBtn;
    @BindView(R.id.MyBottemEncounterImg)
    ImageView mMyBottemEncounterImg;
    @BindView(R.id.tv_encounter)
    TextView mTvEncounter;
    @BindView(R.id.MyBottemEncounterBtn)
    RelativeLayout mMyBottemEncounterBtn;
    @BindView(R.id.Frame_BottemView)
    LinearLayout mFrameBottemView;
    @BindView(R.id.MyBottemCreateImg)
    ImageView mMyBottemCreateImg;
    @BindView(R.id.MyBottemCreateBtn)
    LinearLayout mMyBottemCreateBtn;
    @BindView(R.id.MyBottemMessageImg)
    ImageView mMyBottemMessageImg;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.MyBottemMessageBtn)
    RelativeLayout mMyBottemMessageBtn;
    @BindView(R.id.MyBottemMineImg)
    ImageView mMyBottemMineImg;
    @BindView(R.id.tv_mine)
    TextView mTvMine;
    @BindView(R.id.MyBottemMineBtn)
    RelativeLayout mMyBottemMineBtn;

    @BindView(R.id.rl_guide1)
    RelativeLayout rl_guide1;

    private MainFragment mainFragment;
    private MineFragment mineFragment;
    private MessageFragment messageFragment;
    private EncounterFragment encounterFragment;
    private Fragment mContent, mOldFrgment, mCurrentFrgment;
    private Boolean isExit = false;
    private Timer tExit = null;
    private FramePresenter framePresenter;
    private long mBackPressedTime; // 上次点击的时间
    private BadgeView mBvNotice;
    private Bundle mMessageBundle;
    private long encounterDuration;
    private List<PublishInfo> publishInfos;

    // 宝箱
    private AlertDialog mBoxAnimDialog, mChipDialog;
    private DialogManager mDialogManager;
    private OpenBoxBackInfo mBoxInfo;
    private int mBox_id;
    private DialogManager.OnClickBoxCallBack mOnClickBoxCallBack;
    private DialogManager.OnClickChipCallBack mOnClickMoChipCallBack,
            mOnClickYangChipCallBack;

    private static final int CHECK_UPDATE = 0;
    private static final int ERROR_ON_INSTALL = 1;
    private static final int ERROR_ON_DOWNLOAD = 2;
    private DownLoadManager.OnExceptionCallback onExceptionCallback;

    public static void show(Context c, String className, String idValue,
                            String title) {
        Intent intent = new Intent(c, FrameActivity.class);
        intent.putExtra("className", className);
        if ("ShareDetailActivity".equals(className)) {
            // 应用启动后跳转详情页
            intent.putExtra("share_id", idValue);
        } else if ("GoodsDetailActivity".equals(className)) {
            // 应用启动后跳转礼物详情页
            intent.putExtra("good_uuid", idValue);
        } else if ("BannerToNetActivity".equals(className)) {
            // 应用启动后跳转网页
            intent.putExtra("url", idValue);
            intent.putExtra("title", title);
        }
        c.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_frame_activity_new);
        ButterKnife.bind(this);
        BaseApplication.getApp().addActivity(this);
        PushAgent.getInstance(BaseApplication.getContext()).onAppStart();

        handleIntent();
        initView();
        initData();
    }

    /**
     * 处理启动时的页面跳转
     */
    private void handleIntent(){
        Intent intent=getIntent();
        String type=intent.getStringExtra("className");
        if ("ShareDetailActivity".equals(type)) {
            // 应用启动后跳转详情页
            intent.setClass(this, ShareDetailActivity.class);
            String ids = intent.getStringExtra("share_id");
            intent.putExtra("share_id",ids);
        } else if ("GoodsDetailActivity".equals(type)) {
            // 应用启动后跳转礼物详情页
            intent.setClass(this, GoodsDetailActivity.class);
            String good_uuid = intent.getStringExtra("good_uuid");
            intent.putExtra("good_uuid",good_uuid);
        } else if ("BannerToNetActivity".equals(type)) {
            intent.setClass(this, BannerToNetActivity.class);
            intent.putExtra("url", intent.getStringExtra("url"));
            intent.putExtra("title", intent.getStringExtra("title"));
        }else{
            return;
        }
        startActivity(intent);

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //回到主页并显示某一页面
        if (intent.getIntExtra("to_item", 0) == 1) {
            initBottemBtn();
            if (mineFragment == null) {
                mineFragment = new MineFragment();
            }
            switchContent(mainFragment, mineFragment);
            mMyBottemMineImg.setImageResource(R.drawable.user_icon);
            //回到顶部
            mineFragment.moveToTop();
        }
        if (intent.getIntExtra("to_item", 0) == 2) {
            initBottemBtn();
            if (encounterFragment == null) {
                encounterFragment = new EncounterFragment();
            }
            switchContent(mainFragment, encounterFragment);
            mMyBottemEncounterImg.setImageResource(R.drawable.xiehou_icon);
            mTvEncounter.setTextColor(getResources().getColor(R.color.color_ff4c83));
            //刷新
            encounterFragment.notifyResume();
        }
        if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("on_like_click")) {
            encounterFragment.onclick(intent.getIntExtra("type", 1));
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * 初始化界面
     */
    private void initView() {
        MyBtnOnclick mytouchlistener = new MyBtnOnclick();
        mMyBottemIndexBtn.setOnClickListener(mytouchlistener);
        mMyBottemMineBtn.setOnClickListener(mytouchlistener);
        mMyBottemEncounterBtn.setOnClickListener(mytouchlistener);
        mMyBottemMessageBtn.setOnClickListener(mytouchlistener);
        mMyBottemCreateImg.setOnClickListener(mytouchlistener);

        mainFragment = new MainFragment();
        mineFragment = new MineFragment();
        messageFragment = new MessageFragment();
        encounterFragment = new EncounterFragment();

        switchContent(new Fragment(), mainFragment);
    }
    private class MyBtnOnclick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.MyBottemIndexBtn:
                    initBottemBtn();
                    switchContent(mCurrentFrgment, mainFragment);
                    mMyBottemIndexImg.setImageResource(R.drawable.home_icon);
                    mTvIndex.setTextColor(getResources().getColor(R.color.color_ff4c83));
                    onDoubleClick();
                    break;
                case R.id.MyBottemEncounterBtn:
                    if (Repository.getLoginInfo().type == 4) {
                        new UIManager(FrameActivity.this).visitorToLogin();
                        return;
                    }
                    initBottemBtn();
                    switchContent(mCurrentFrgment, encounterFragment);
                    mMyBottemEncounterImg.setImageResource(R.drawable.xiehou_icon);
                    mTvEncounter.setTextColor(getResources().getColor(R.color.color_ff4c83));
                    break;
                case R.id.MyBottemMessageBtn:
                    if (Repository.getLoginInfo().type == 4) {
                        new UIManager(FrameActivity.this).visitorToLogin();
                        return;
                    }
                    initBottemBtn();
                    switchContent(mCurrentFrgment, messageFragment);
                    mMyBottemMessageImg.setImageResource(R.drawable.xiaoxi_icon);
                    mTvMessage.setTextColor(getResources().getColor(R.color.color_ff4c83));
                    break;
                case R.id.MyBottemMineBtn:
                    if (Repository.getLoginInfo().type == 4) {
                        new UIManager(FrameActivity.this).visitorToLogin();
                        return;
                    }
                    initBottemBtn();
                    switchContent(mCurrentFrgment, mineFragment);
                    mMyBottemMineImg.setImageResource(R.drawable.user_icon);
                    mTvMine.setTextColor(getResources().getColor(R.color.color_ff4c83));
                    break;
                case R.id.MyBottemCreateImg:
                    if (Repository.getLoginInfo().type == 4) {
                        new UIManager(FrameActivity.this).visitorToLogin();
                        return;
                    }
                    alertReleaseShareDiaolg();
                    break;


            }
            countModuleDuration();
        }

    }
    private void initData() {
        framePresenter = new FramePresenter(this);
        Observed.addObserver(this);//友盟观察者注册
        // 初始化角标
        mBvNotice = new BadgeView(this);
        mBvNotice.setTargetView(mMyBottemMessageImg);
        mBvNotice.setTextSize(6);

        encounterDuration = System.currentTimeMillis() / 1000;
        initGuide();
        initDialogCallback();
        initEaseMod();
        checVersion();
    }
    private void initGuide(){
        boolean isFirstGuide = SPUtils.getBoolean(this, "isFirstGuide", true);
        if(isFirstGuide){
            rl_guide1.setTag("shouyeshoushi01");
            rl_guide1.setVisibility(View.VISIBLE);
        }
        rl_guide1.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                if(rl_guide1.getTag().equals("shouyeshoushi01")){
                    rl_guide1.setTag("xiehoushouye06");
                    rl_guide1.setBackgroundResource(R.drawable.xiehoushouye06);
                }else if(rl_guide1.getTag().equals("xiehoushouye06")){
                    SPUtils.saveBoolean(FrameActivity.this, "isFirstGuide", false);
                    rl_guide1.setVisibility(View.GONE);
                }else if(rl_guide1.getTag().equals("xiehoushoushi02")){
                    rl_guide1.setTag("xiehoushoushi03");
                    rl_guide1.setBackgroundResource(R.drawable.xiehoushoushi03);
                }else if(rl_guide1.getTag().equals("xiehoushoushi03")){
                    rl_guide1.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initEaseMod() {
        // 登录聊天服务器
        loginEaseMob();
        // 注册一个监听连接状态的listener
        EMClient.getInstance().addConnectionListener(
                new EMConnectionListener() {

                    @Override
                    public void onDisconnected(int errorCode) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // 207：账号被移除；206：账号在其他设备登录
                                if (errorCode == 207) {
                                    new UIManager(FrameActivity.this).handleAccountHasRemoved();
                                } else if (errorCode == 206) {
                                    new UIManager(FrameActivity.this).handleLoginOnOtherDevice();
                                } else {
                                    if (NetUtils.hasNetwork(FrameActivity.this)) {
                                    } else {
                                        ToastUtils.showShort(FrameActivity.this, "当前网络不可用，请检查网络设置!");
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onConnected() {
                    }
                });
        // 注册
        framePresenter.registerEaseMob();

    }

    private void loginEaseMob() {
        String hxUserId = HXUtils.getCurrentUserId();
        String hxPsw = HXUtils.getCurrentHxPsw();
        LogUtil.info(FrameActivity.class, "hxUserId===" + hxUserId);
        EMClient.getInstance().login(hxUserId, hxPsw, new EMCallBack() {

            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                String nickname = Repository.getPersonInfo()
                        .getNickname();
                if (nickname != null) {
                    EMClient.getInstance().updateCurrentUserNick(
                            nickname);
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

    public int getBottomHeight() {
        return flBottomNavigation.getHeight();
    }


    /**
     * 切换fragment
     *
     * @param fragment
     * @param to
     */
    public void switchContent(Fragment fragment, Fragment to) {
        if (to == null) {
            return;
        } else {
            mOldFrgment = fragment;
            mCurrentFrgment = to;
            if (mContent != to) {
                mContent = to;
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                if (!to.isAdded()) { // 先判断是否被add过
                    transaction.hide(fragment).add(R.id.fl_container, to)
                            .commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    transaction.hide(fragment).show(to).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }

    @Override
    protected void onResume() {
        flBottomNavigation.getHeight();
        getMessages();
        if (BaseApplication.loadBanner) {
            mainFragment.getBanner();
            BaseApplication.loadBanner = false;
        }
        if (mCurrentFrgment == mainFragment) {
            mainFragment.notifyResume();
        } else if (mCurrentFrgment == mineFragment) {
            mineFragment.notifyResume();
        } else if (mCurrentFrgment == messageFragment) {
            messageFragment.notifyResume();
        }
        super.onResume();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void updateUnReadMessageCount(int unReadMessageCount) {
        mBvNotice.setBadgeCount(unReadMessageCount);
    }

    public void getMessages() {
        // 获取消息数量
        if (Repository.getLoginInfo() != null
                && Repository.getLoginInfo().type != 4) {
            if (framePresenter != null) {
                framePresenter.getAppMessages("");
            }
        }
    }

    @Override
    public void showGetMessageNumSuccess(MessageNumBackInfo data) {
    }

    @Override
    public void showMessages(AppMessagesBackInfo data) {
        AppMessagesBackInfo.AppMessages messages = data.getData();
        if (messages != null) {
            List<AppMessagesBackInfo.PrivateChat> tempList = messages.getChat();

            int unreadChatCount = 0;
            int unreadReplyCount = TextUtils.isEmpty(messages.getReply().getUnreadMsg()) ? 0
                    : Integer.valueOf(messages.getReply().getUnreadMsg());
            mHasMesage = unreadReplyCount > 0 ? true : false;
            for (int i = 0; i < tempList.size(); i++) {
                String uuid = tempList.get(i).getUserInfo().getUuid();
                String from_user_id = HXUtils.getHXUserId(uuid);
                EMConversation conversation = EMClient.getInstance()
                        .chatManager().getConversation(from_user_id);
                if (conversation == null) {
                    unreadChatCount += Integer
                            .valueOf(tempList.get(i).getUnReadMsg()
                                    .getUnRead());
                } else {
                    unreadChatCount += conversation.getUnreadMsgCount()
                            + Integer
                            .valueOf(tempList.get(i).getUnReadMsg()
                                    .getUnRead());
                }
            }
            mBvNotice.setBadgeCount(unreadChatCount + unreadReplyCount);
            if (mMessageBundle == null) {
                mMessageBundle = new Bundle();
            }
            mMessageBundle.putInt("unreadMsgCount", unreadChatCount
                    + unreadReplyCount);
            if (messageFragment.getArguments() == null && !messageFragment.isAdded()) {
                messageFragment.setArguments(mMessageBundle);
            }
        }
    }

    @Override
    public void showRegisterSuccess(EaseMobBackInfo data) {
        loginEaseMob();
    }

    @Override
    public void showRegisterFailure() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Observed.removeObserver(this);
    }

    @Override
    public void update(final PushMessage pushMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getMessages();
            }
        });
    }

    private void checVersion() {
        handler.sendEmptyMessageDelayed(CHECK_UPDATE, 1000);
        onExceptionCallback = new DownLoadManager.OnExceptionCallback() {
            @Override
            public void exceptionCallback(Exception e) {
                handler.sendEmptyMessage(ERROR_ON_DOWNLOAD);
            }
        };
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_UPDATE:
                    checkUpdate();
                    break;
                case ERROR_ON_INSTALL:

                    ToastUtils.showShort(FrameActivity.this, "安装出现异常，请退出后重启APP！");
                    break;

                case ERROR_ON_DOWNLOAD:
                    new DialogManager(FrameActivity.this).alertSimpleMsgDialog("下载出错，请检查网络连接！", true);
                    break;

                default:
                    break;
            }
        }
    };


    private boolean ivImgFlag = true;
    private boolean mHasMesage = false;

    private void alertReleaseShareDiaolg() {
        new DialogManager(FrameActivity.this).alertReleaseShareDialog(false,
                new DialogManager.SelectWayCallback() {
                    @Override
                    public void publishShare(AlertDialog alertDialog) {
                        publishInfos = new PublishDaoImpl(FrameActivity.this).queryAllByShareType(1);
                        if (publishInfos.isEmpty()) {
                            PublishInfo publishInfo = new PublishInfo();
                            publishInfo.setShare_type(1);
                            SharePublishActivity.show(FrameActivity.this, publishInfo, false, null);
                        } else {
                            showDraftDialog(publishInfos);
                        }
                        alertDialog.dismiss();
                    }

                    @Override
                    public void publishFootprint(AlertDialog alertDialog) {
                        publishInfos = new PublishDaoImpl(FrameActivity.this).queryAllByShareType(2);
                        if (publishInfos.isEmpty()) {
                            PublishInfo publishInfo = new PublishInfo();
                            publishInfo.setShare_type(2);
                            SharePublishActivity.show(FrameActivity.this, publishInfo, false, null);
                        } else {
                            showDraftDialog(publishInfos);
                        }
                        alertDialog.dismiss();
                    }

                    @Override
                    public void publishEncounter(AlertDialog alertDialog) {
                        startActivity(new Intent().setClass(FrameActivity.this,
                                EncounterPublishActivity.class));
                        alertDialog.dismiss();
                    }

                    @Override
                    public void cancale(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                });
    }

    private void showDraftDialog(List<PublishInfo> publishInfos) {
        DraftBar.delegation(this, publishInfos).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            switch (resultCode) {
                case 4: {
                    if (mCurrentFrgment == mainFragment) {
                        mainFragment.onActivityResult(requestCode, resultCode,
                                data);
                    } else if (mCurrentFrgment == encounterFragment) {
                        encounterFragment.onActivityResult(requestCode,
                                resultCode, data);
                    } else if (mCurrentFrgment == messageFragment) {
                        messageFragment.onActivityResult(requestCode,
                                resultCode, data);
                    } else if (mCurrentFrgment == mineFragment) {
                        mineFragment.onActivityResult(requestCode, resultCode,
                                data);
                    }
                    break;
                }
            }
        }
    }
    /**
     * 还原图标
     */
    private void initBottemBtn() {
        mMyBottemIndexImg.setImageResource(R.drawable.home_icon_hui);
        mMyBottemEncounterImg.setImageResource(R.drawable.xiehou_icon_hui);
        mMyBottemMessageImg.setImageResource(R.drawable.xiaoxi_icon_hui);
        mMyBottemMineImg.setImageResource(R.drawable.user_icon_hui);

        mTvIndex.setTextColor(getResources().getColor(R.color.color_cccccc));
        mTvEncounter.setTextColor(getResources().getColor(R.color.color_cccccc));
        mTvMessage.setTextColor(getResources().getColor(R.color.color_cccccc));
        mTvMine.setTextColor(getResources().getColor(R.color.color_cccccc));
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        //获取服务器版本
        framePresenter.checkUpdata(new FramePresenter.OnUpdataCallback() {
            @Override
            public void callback(VersionInfo data) {
                for (int i = 0; i < data.getConfig().size(); i++) {
                    VersionInfo.ConfigBean configBean = data.getConfig().get(i);
                    if ("1".equals(configBean.getType())) {
                        int currentVersion = APPUtils.getVersionCode(FrameActivity.this);
                        LogUtils.i("版本号" + configBean.getVersion());
                        String cVersion = configBean.getVersion().trim();
                        if (!TextUtils.isEmpty(cVersion) && !cVersion.contains(".")
                                && Integer.parseInt(cVersion) > currentVersion) {

                            alertUpdate(configBean.getRemark(), configBean.getUrl(), configBean.getV_name());
                        } else {
                            checkLauncherNum();
                        }
                    }
                }

            }
        });
    }

    private void alertUpdate(String updateContent, final String apkUrl, final String versionName) {
        List<String> contentList = new ArrayList<>();
        if (!TextUtils.isEmpty(updateContent)) {
            String[] list = updateContent.split("_");
            for (int i = 0; i < list.length; i++) {
                contentList.add(list[i]);
            }
        }

        new DialogManager(FrameActivity.this).
                alertUpdateDialog(contentList, versionName,
                        new DialogManager.OnClickUpdateCallback() {
                            @Override
                            public void onClickUpdate(AlertDialog dialog) {
                                dialog.dismiss();
                                DownLoadManager downLoadManager = new DownLoadManager(FrameActivity.this);
                                downLoadManager.downLoadAPK(apkUrl, onExceptionCallback, new
                                        DownLoadManager.WriteOverCallback() {
                                            @Override
                                            public void callback() {
                                                File file = new File(Cache.getAppTempFile());
                                                if (file.length() > 0) {
                                                    try {
                                                        APPUtils.installApk(file, FrameActivity.this);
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
    public void showBack() {

    }

    private void checkLauncherNum() {
        int count = SPUtils.getInt(this, "launcher_num", 0);
        if (count == 5) {
            SPUtils.saveInt(this, "launcher_num", count + 1);
        }
    }

    private void alertFeedDialog() {
        new DialogManager(this).alertFeedDialog(new DialogManager.OnClickFeedCallback() {
            @Override
            public void onClickFeedBack(AlertDialog dialog) {
                dialog.dismiss();
                startActivity(new Intent(FrameActivity.this, FeedBackActivity.class));
            }

            @Override
            public void onClickGoOtherMarket(AlertDialog dialog) {
                dialog.dismiss();
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onClickCancle(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        //实现双击退出效果
        final boolean isDoubleClick = true;// 根据需要设定是否需要双击退出 , 影响下面的操作
        if (isDoubleClick) {
            long curTime = SystemClock.uptimeMillis();//获取系统开机到现在的时间（毫秒级）
            if ((curTime - mBackPressedTime) < 3000)//两次点击间距小于3000毫秒
                BaseApplication.getApp().AppExit();
            else {
                mBackPressedTime = curTime;
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_LONG).show();
            }
        } else
            BaseApplication.getApp().AppExit();
    }

    public void onDoubleClick() {
        // 连续点击两次首页，回到顶部
        if (isExit == false) {
            isExit = true;
            if (tExit != null) {
                tExit.cancel();
            }
            tExit = new Timer();
            TimerTask task = new TimerTask() {

                @Override
                public void run() {
                    isExit = false;
                    cancel();
                }
            };
            tExit.schedule(task, 2000);
        } else {
            if (mCurrentFrgment == mainFragment) {
                mainFragment.backToTop();
            }
        }
    }

    private void initDialogCallback() {
        mDialogManager = new DialogManager(this);
        mOnClickBoxCallBack = new DialogManager.OnClickBoxCallBack() {
            @Override
            public void onClick(AlertDialog dialog) {
                mBoxAnimDialog = dialog;
                openBox();
            }
        };
        mOnClickYangChipCallBack = new DialogManager.OnClickChipCallBack() {
            @Override
            public void makesure(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void openBox(AlertDialog dialog) {
                mChipDialog = dialog;
                mDialogManager.alertBoxAnimDialog(mOnClickBoxCallBack);
            }
        };
    }

    private void getChip() {
        framePresenter.getChip(this, new IResponseCallback<ChipBackInfo>() {
            @Override
            public void onSuccess(ChipBackInfo data) {
                if (data != null && data.getStatus() == 0) {
                    mBox_id = data.getBox_id();
                    alertChipDialog(data.getChip_id());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void alertChipDialog(int chip_id) {
        if (chip_id != 0) {
            if (chip_id == 8) {
                mDialogManager.alertYangChipDialog(mOnClickYangChipCallBack);
            } else {
                mDialogManager.alertMOChipDialog(chip_id);
            }
        }
    }

    private void openBox() {
        if (mBox_id != 0) {
            framePresenter.openBox(this, mBox_id, new IResponseCallback<OpenBoxBackInfo>() {
                @Override
                public void onSuccess(OpenBoxBackInfo data) {
                    if (mBoxAnimDialog != null) {
                        mBoxAnimDialog.dismiss();
                    }
                    if (mChipDialog != null) {
                        mChipDialog.dismiss();
                    }
                    if (data.getBox() != null) {
                        if ("4".equals(data.getBox().getType())) {
                            mDialogManager.alertRedEnvelopeDialog(data);
                        } else {
                            mDialogManager.alertPrizeDialog(data);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    ToastUtils.showShort(FrameActivity.this, "请求失败，请检查网络链接!");
                }
            });
        }
    }

    /** 统计邂逅模块停留时长并上报 **/
    private void countModuleDuration() {
        if (mOldFrgment == encounterFragment) {
            long time = System.currentTimeMillis() / 1000;
            long duration = time - encounterDuration;
            framePresenter.countDuration("5", String.valueOf(duration));
        }
        encounterDuration = System.currentTimeMillis() / 1000;
    }
}
