/*
 * Decides where the app goes after launch: a first-run guide pager, the login screen, an
 * advertisement with a countdown, or the main frame screen. onCreate works out USER_STATE from
 * stored login data. initData then counts the launch, asks the presenter for an ad when the user
 * is logged in, and queues a HANDLE_STATUS message three seconds out. When that message fires, the
 * handler compares the installed version code with the one stored under KEY_APP_VERSION and either
 * shows the guide or routes onward; HANDLE_COUNTDOWN messages tick the ad down. Glide's adTarget
 * sets hasLoaded, which the handler reads to decide whether an ad is shown at all.
 */
package com.teldanex.flower.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.Advertisement;
import com.teldanex.flower.module.bean.PersonalInfo;
import com.teldanex.flower.module.loginCache.LoginInfo;
import com.teldanex.flower.presenter.SplashPresenter;
import com.teldanex.flower.utils.APPUtils;
import com.teldanex.flower.utils.SPUtils;
import com.teldanex.flower.view.ISplashView;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener,ISplashView{

    private static final String TAG = "SplashActivity";

    /**
     * 0 => 进入闪屏页面
     * 1 => 进入登陆页面
     * 2 => 进入应用页面
     */
    private int USER_STATE = 0;
    /**
     * USER_STATE starts at 0, but checkUserState always replaces it with one of these two values
     * before initData or the handler reads it.
     */
    private static final int USER_NEED_LOGIN = 1;
    private static final int USER_HAS_LOGINED = 2;

    /**
     * Message codes for handler: HANDLE_STATUS runs the routing decision once the splash delay
     * ends, and HANDLE_COUNTDOWN is one second of the ad countdown.
     */
    private static final int HANDLE_STATUS = 0;
    private static final int HANDLE_COUNTDOWN = 3;

    /**
     * Seconds left on the ad. From 3, the ticks go 3 to 2, 2 to 1 and 1 to 0, and the frame screen
     * opens on the third tick, about three seconds after the ad appears.
     */
    private int countdown = 3;

    @BindView(R.id.iv_splash_ad)
    ImageView ivSplashAd;
    @BindView(R.id.vs_guide)
    ViewStub vsGuide;

    @BindView(R.id.tv_ad_countdown)
    TextView tvAdCountdown;

    /**
     * 引导图中使用的View
     */
    private List<View> views;

    /**
     * One dot per guide page, taken from ll_dot's children; the disabled dot marks the selected
     * page.
     */
    private ImageView[] dots;

    /**
     * 记录当前选中的dot
     */
    private int currentIndex;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread, so the view changes below run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_STATUS:
                    // A version code above the stored one means a first run or an upgrade, with 0
                    // as the stored default. For example, installed 5 against stored 4 shows the
                    // guide. The stored value only changes when the guide's start button is
                    // tapped, so leaving the guide early shows it again on the next launch.
                    int versionCode = APPUtils.getVersionCode(SplashActivity.this);
                    int oldversionCode = SPUtils.getInt(SplashActivity.this, "KEY_APP_VERSION", 0);
                    if (versionCode > oldversionCode) {
                        // 启动引导页面
                        vsGuide.inflate();
                        // initViews must run before initDots, which sizes the dots array from
                        // views.
                        initViews();
                        initDots();
                    } else {
                        if (USER_STATE == USER_HAS_LOGINED) {
                            // hasLoaded is true only if the Glide bitmap arrived before this
                            // message fired; otherwise the ad is skipped rather than waited for.
                            if (hasLoaded) {
                                handler.sendEmptyMessageDelayed(HANDLE_COUNTDOWN, 1000);// 启动每秒倒计时信息
                                ivSplashAd.setVisibility(View.VISIBLE);
                                tvAdCountdown.setVisibility(View.VISIBLE);
                            } else {
                                jumpToFrameActivity();
                            }
                        } else {
                            jumpToLoginActivity();
                        }
                    }
                    break;

                case HANDLE_COUNTDOWN:
                    countdown--;
                    // countdown starts positive and drops by one per tick, so it reaches exactly
                    // 0.
                    if (countdown != 0) {
                        sendEmptyMessageDelayed(HANDLE_COUNTDOWN, 1000);
                    } else {
                        jumpToFrameActivity();
                    }
                    break;
            }
        }
    };
    private boolean hasLoaded;
    SplashPresenter splashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 只允许竖屏
        // API 19 is the first level with translucent status and navigation bar flags, so older
        // devices keep opaque bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_splash);
        // Fills the @BindView fields from the layout just set; they are null until this runs.
        ButterKnife.bind(this);
        splashPresenter = new SplashPresenter(this);
        // checkUserState must run before initData, which reads USER_STATE to decide whether to
        // request an ad.
        checkUserState();
        initData();
    }

    /**
     * Reaching USER_HAS_LOGINED needs every check to pass: a non-empty token, login info whose
     * type is not 4, no pending profile completion, and personal info with a non-empty user id.
     * Failing any one routes to login.
     */
    private void checkUserState() {
        String token = Repository.getToken();
        LoginInfo loginInfo = Repository.getLoginInfo();
        PersonalInfo personalInfo = Repository.getPersonInfo();
        if (TextUtils.isEmpty(token) || loginInfo == null) {
            USER_STATE = USER_NEED_LOGIN;
        } else if (loginInfo.type == 4) {
            USER_STATE = USER_NEED_LOGIN;
        } else if (Repository.isNeedCompeleteInfo()) {
            USER_STATE = USER_NEED_LOGIN;
        } else if (personalInfo == null || TextUtils.isEmpty(personalInfo.getUserId())) {
            USER_STATE = USER_NEED_LOGIN;
        } else {
            USER_STATE = USER_HAS_LOGINED;
        }
    }

    private void initData() {
        String num = "launcher_num";
        // Launch counter read with a default of 0, so the first launch stores 1.
        SPUtils.saveInt(this, num, SPUtils.getInt(this, num, 0) + 1);
        if (USER_STATE == USER_HAS_LOGINED) {
            splashPresenter.getAdvertisement();
        }
        handler.sendEmptyMessageDelayed(HANDLE_STATUS, 3000);// 闪屏界面停留3秒

        // 跳过广告
        tvAdCountdown.setOnClickListener(new NoDoubleClickListenerView() {
            // Tapping the countdown text skips the rest of the ad and opens the frame screen at
            // once.
            @Override
            public void onNoDoubleClickView(View v) {
                jumpToFrameActivity();
                finish();
            }
        });
    }

    /**
     * Called right after vsGuide.inflate() in the handler. It builds the three guide pages and
     * attaches them to the pager, with this activity as the page listener.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);

        views = new ArrayList<>();
        // Pages are inflated with no parent, because the adapter adds them to and removes them
        // from the pager itself.
        views.add(inflater.inflate(R.layout.intro_custom_layout1, null));
        views.add(inflater.inflate(R.layout.intro_custom_layout2, null));
        views.add(inflater.inflate(R.layout.intro_custom_layout4, null));

        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(views);

        ViewPager vp = (ViewPager) findViewById(R.id.viewpager);
        vp.setAdapter(vpAdapter);
        vp.setOnPageChangeListener(this);
    }

    /**
     * ll_dot needs at least as many ImageView children as there are pages, three here. Each dot
     * starts enabled, then the first is disabled to mark page 0.
     */
    private void initDots() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_dot);

        dots = new ImageView[views.size()];
        for (int i = 0; i < views.size(); i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(true);
        }

        currentIndex = 0;
        dots[currentIndex].setEnabled(false);
    }

    /**
     * 设置当前页面的位置
     */
    private void setCurrentDot(int position) {
        // Out-of-range positions and the current page are ignored. Otherwise the new dot is
        // disabled and the old one re-enabled; for example, moving from 0 to 2 disables dots[2]
        // and enables dots[0].
        if (position < 0 || position > views.size() - 1 || currentIndex == position) {
            return;
        }
        dots[position].setEnabled(false);
        dots[currentIndex].setEnabled(true);

        currentIndex = position;
    }

    /**
     * 当滑动状态改变时调用
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * 当前页面被滑动时调用
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * 当新的页面被选中时调用
     */
    @Override
    public void onPageSelected(int pos) {
        setCurrentDot(pos);
    }

    // PagerAdapter
    class ViewPagerAdapter extends PagerAdapter {
        /**
         * The same list instance as the activity's views field.
         */
        private List<View> views;

        ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        /**
         * Removes the page view by position; this matches instantiateItem, which uses the view
         * itself as the page key.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return views != null ? views.size() : 0;
        }

        /**
         * Adds the page view at child index 0 and returns that view as its key. On the last page
         * the start button is looked up in the container after the add, so the new page is already
         * searchable.
         */
        @Override
        public Object instantiateItem(View container, int pos) {
            ((ViewPager) container).addView(views.get(pos), 0);
            if (pos == views.size() - 1) {
                Button mStartWeiboImageButton = (Button) container.findViewById(R.id.iv_start);
                mStartWeiboImageButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Storing the current version code here is what keeps the guide from
                        // showing on later launches with the same version.
                        SPUtils.saveInt(SplashActivity.this, "KEY_APP_VERSION",
                                APPUtils.getVersionCode(SplashActivity.this));
                        if (USER_STATE == USER_HAS_LOGINED) {
                            jumpToFrameActivity();
                        } else {
                            jumpToLoginActivity();
                        }
                    }

                });

            }
            return views.get(pos);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // An identity check is enough because instantiateItem returns the page View itself.
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so restoreState has nothing to read.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending HANDLE_STATUS or HANDLE_COUNTDOWN message, so no jump or view change
        // runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showBack() {
        // Queues a HANDLE_STATUS three seconds from now, separate from the one initData already
        // queued.
        handler.sendEmptyMessageDelayed(HANDLE_STATUS, 3000);
    }

    @Override
    public void jumpToLoginActivity() {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void jumpToFrameActivity() {
        // Sets the application-wide loadBanner flag and adds a "from" extra set to TAG before
        // opening the frame screen.
        BaseApplication.loadBanner = true;
        Intent intent = new Intent(SplashActivity.this, FrameActivity.class);
        intent.putExtra("from", TAG);
        startActivity(intent);
        finish();
    }

    @Override
    public void loadAdvertisement(final Advertisement ad) {
        // Only the first ad entry is used. Its image is fetched as a Bitmap, with the source
        // cached on disk, and delivered to adTarget. The handler shows the ad only if that
        // delivery happened before HANDLE_STATUS fired.
        Glide.with(getApplicationContext()).load(ad.getData().get(0).getImg_url()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(adTarget);
        ivSplashAd.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // img_label picks the destination: 1 opens share detail, 2 goods detail and 3 a
                // web page. Any other number does nothing, and a non-numeric label throws
                // NumberFormatException.
                int type = Integer.parseInt(ad.getData().get(0).getImg_label());
                switch (type) {
                    case 1:// 分享
                        toShareDetail(ad);
                        break;
                    case 2:// 商品
                        toGoodsDetail(ad);
                        break;
                    case 3:// 网页
                        toWeb(ad);
                        break;
                }
            }
        });
    }

    /**
     * Each destination opens through FrameActivity.show with the target's simple class name and
     * the ad's img_label_id, then closes the splash; only the web case also passes the ad title.
     */
    private void toGoodsDetail(Advertisement ad) {
        FrameActivity.show(this, GoodsDetailActivity.class.getSimpleName(), ad.getData().get(0).getImg_label_id(), "");
        finish();
    }

    void toShareDetail(Advertisement ad) {
        FrameActivity.show(this, ShareDetailActivity.class.getSimpleName(), ad.getData().get(0).getImg_label_id(), "");

        finish();
    }

    void toWeb(Advertisement ad) {
        FrameActivity.show(this, BannerToNetActivity.class.getSimpleName(), ad.getData().get(0).getImg_label_id(), ad.getData().get(0).getTitle());
        finish();
    }

    /**
     * Glide hands the decoded bitmap to this callback, which records that the ad is ready and puts
     * the image in place.
     */
    private SimpleTarget adTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
            hasLoaded = true;
            ivSplashAd.setImageBitmap(bitmap);
        }
    };
}
