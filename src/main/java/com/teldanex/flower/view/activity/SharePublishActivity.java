/*
 * Opens a publish screen whose content is a single SharePublishFragment. The static show overloads
 * fill in missing arguments and converge on one that packs them into a Bundle on the Intent.
 * onCreate then hands those same extras to the fragment as its arguments. Back presses are
 * forwarded to the fragment through mView.
 */
package com.teldanex.flower.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Size;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.media.contract.SharePublishContract;
import com.teldanex.flower.module.bean.PublishInfo;
import com.teldanex.flower.view.Fragment.SharePublishFragment;

public class SharePublishActivity extends BaseActivity {

    //用于后退事件
    private SharePublishContract.View mView;
    private String mJump_url;

    public static void show(Context context, PublishInfo info, boolean isEdit, String shareID) {
        show(context, info, isEdit, shareID, null);
    }

    public static void show(Context context, PublishInfo info, boolean isEdit, String shareID, View view) {
        show(context, info, isEdit, shareID, view, null);
    }

    /*
      根据传入的View 计算位置和大小后显示
     */
    public static void show(Context context, PublishInfo info, boolean isEdit, String shareId, View View, String defaultContent) {
        // With a null View, location and size stay {0, 0}, so the main show still receives two
        // non-null arrays and always stores both keys.
        int[] location = {0, 0};
        int[] size = {0, 0};
        if (View != null) {
            // 获取当前View 所在的坐标
            View.getLocationOnScreen(location);
            // 获取当前view的宽高
            size[0] = View.getWidth();
            size[1] = View.getHeight();
        }
        // The argument order changes here: this overload takes shareId before defaultContent,
        // while the next one takes defaultContent before share_id.
        show(context, info, isEdit, location, size, defaultContent, shareId);
    }

    /*
          界面显示主要入口
             */
    public static void show(Context context, PublishInfo info, boolean isEdit,
                            @Size(2) int[] viewLocationOnScreen, @Size(2) int[] viewSize, String defaultContent, String share_id) {
        Intent intent = new Intent(context, SharePublishActivity.class);
        // 在Intent中传入一些参数
        Bundle bundle = new Bundle();
        // Null arrays and a null defaultContent are left out of the Bundle, and share_id is left
        // out when null or empty. publish_info and is_edit are always stored.
        if (viewLocationOnScreen != null)
            bundle.putIntArray("location", viewLocationOnScreen);
        if (viewSize != null)
            bundle.putIntArray("size", viewSize);

        if (defaultContent != null)
            bundle.putString("defaultContent", defaultContent);

        if (!TextUtils.isEmpty(share_id))
            bundle.putString("share_id", share_id);


        bundle.putSerializable("publish_info", info);
        bundle.putBoolean("is_edit", isEdit);
        intent.putExtras(bundle);

        // 携带参数传递到 当前的页面
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_publish);
        initWidget();
    }

    /**
     * 初始化窗口
     */
    private void initWidget() {
        // 拿到当前的窗口
        Window window = getWindow();

        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        window.setLayout(-1, -1);
        SharePublishFragment sublishFragment = new SharePublishFragment();
        //设置fragment 传递的数据
        sublishFragment.setArguments(getIntent().getExtras());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        trans.replace(R.id.activity_share_publish, sublishFragment);
        trans.commit();

        // Kept so onBackPressed can reach the fragment; it is set again on every onCreate.
        mView = sublishFragment;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * super.onBackPressed is not called, so the activity closes on back only if the fragment's
     * onBackPress does so.
     */
    @Override
    public void onBackPressed() {
        //激活回退事件
        mView.onBackPress();
    }


}
