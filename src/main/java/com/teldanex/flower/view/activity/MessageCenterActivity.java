/*
 * Shows the message centre as two swipeable tabs, notices and comments, with a count badge on the
 * tab strip. getMessages asks the presenter for the count, and showGetMessageNumSuccess puts it on
 * the badge. The presenter is told to clear messages when the user leaves by the back icon or back
 * key, or opens the comments tab.
 */
package com.teldanex.flower.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jauker.widget.BadgeView;
import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MainViewPagerAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.MessageNumBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.MessageCenterPresenter;
import com.teldanex.flower.view.Fragment.ShareMsgFragment;
import com.teldanex.flower.view.Fragment.SystemMsgFragment;
import com.teldanex.flower.view.IMessageCenterView;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity implements IMessageCenterView {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private BadgeView mBvNotice;
    private MessageCenterPresenter mMessageCenterPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views bound before initData, which uses the tab layout, pager and
        // back icon.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        mMessageCenterPresenter = new MessageCenterPresenter(this);
        // Titles and fragments match by index: 0 is notices with SystemMsgFragment, 1 is comments
        // with ShareMsgFragment.
        String[] mTitles = {"通知", "评论"};
        SystemMsgFragment systemMsgFragment = new SystemMsgFragment();
        ShareMsgFragment shareMsgFragment = new ShareMsgFragment();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(systemMsgFragment);
        fragmentList.add(shareMsgFragment);

        // The badge is attached to the whole TabLayout and starts empty until a count arrives.
        mBvNotice = new BadgeView(this);
        mBvNotice.setTargetView(mTabLayout);
        mBvNotice.setTextSize(6);
        MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mTitles, fragmentList);
        mViewPager.setAdapter(mainViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The extra, false when absent, opens comments at index 1. This happens before the page
        // listener is added, so it does not clear messages.
        boolean mHasMesage = getIntent().getBooleanExtra("mHasMesage",false);
        if(mHasMesage){
            mViewPager.setCurrentItem(1);
        }else{
            mViewPager.setCurrentItem(0);
        }
        // The back icon clears messages before closing, just like the back key in onKeyDown.
        mIvBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                mMessageCenterPresenter.clearMessages();
                finish();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                               @Override
                                               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                               }

                                               // Selecting index 1 clears messages and sets the
                                               // badge to 0; returning to index 0 changes nothing.
                                               @Override
                                               public void onPageSelected(int position) {
                                                   /**表示点击了评论视图 清除消息*/
                                                   if (position == 1) {
                                                       mMessageCenterPresenter.clearMessages();
                                                       mBvNotice.setBadgeCount(0);
                                                   }

                                               }

                                               @Override
                                               public void onPageScrollStateChanged(int state) {

                                               }
                                           }

        );

    }


    public void getMessages() {

        // Skips the request when the login type is 4 or initData has not yet created the
        // presenter.
        if (!(Repository.getLoginInfo().type == 4) && mMessageCenterPresenter != null) {
            mMessageCenterPresenter.reqMessageNum();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false without calling the superclass; for back, the activity has
        // already cleared messages and finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mMessageCenterPresenter.clearMessages();
            finish();
        }
        return false;
    }

    @Override
    public void showClearSuccess(SimpleBackInfo data) {

    }

    @Override
    public void showGetMessageNumSuccess(MessageNumBackInfo data) {
        // Empty msgnum counts as 0: "3" puts 3 on the badge, while "0" or a negative value sets it
        // to 0.
        int num = 0;
        if (TextUtils.isEmpty(data.getData().getMsgnum())) {
            num = 0;
        } else {
            num = Integer.valueOf(data.getData().getMsgnum());
        }
        if (num > 0) {
            mBvNotice.setBadgeCount(num);
        } else {
            mBvNotice.setBadgeCount(0);
        }
    }
}
