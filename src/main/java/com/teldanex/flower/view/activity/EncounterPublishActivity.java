/*
 * Opens the encounter-publishing screen and hands its inputs to a fragment. The static show method
 * packs the publish info, the edit flag, the optional on-screen location and size arrays, the
 * default text and a share id into intent extras, then starts the activity. onCreate sets the
 * layout, and initWidget hosts an EncounterPublishFragment that receives those same extras as its
 * arguments.
 */
package com.teldanex.flower.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Size;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.module.bean.PublishInfo;
import com.teldanex.flower.view.Fragment.EncounterPublishFragment;

/**
 * Description:分享发表
 */

public class EncounterPublishActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_publish);
        initWidget();
    }

    /**
     * 展示发表页面
     *
     * @param context
     * @param info               发表需要的信息
     * @param isEdit             是否是编辑
     * @param viewLocationOnScreen view位置，用于设置动画
     * @param viewSize           view大小，用于设置动画
     * @param defaultContent     默认的text内容，如添加#**#的标记
     */
    public static void show(Context context, PublishInfo info, boolean isEdit, @Size(2) int[] viewLocationOnScreen,
                            @Size(2) int[] viewSize, String defaultContent,String shareId) {
        // Optional values are written only when present: the arrays and default text when
        // non-null, and the share id when non-empty. Otherwise the key is absent from the bundle
        // rather than holding null.
        Intent intent = new Intent(context, EncounterPublishActivity.class);
        Bundle bundle = new Bundle();
        if (viewLocationOnScreen != null) {
            bundle.putIntArray("location", viewLocationOnScreen);
        }
        if (viewSize != null) {
            bundle.putIntArray("size", viewSize);
        }
        if (defaultContent != null) {
            bundle.putString("defaultContent", defaultContent);
        }
        if (!TextUtils.isEmpty(shareId)){
            bundle.putString("share_id",shareId);
        }
        // The publish info and the edit flag are written on every call, even when info is null.
        bundle.putSerializable("publish_info", info);
        bundle.putBoolean("is_edit", isEdit);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void initWidget() {
        // -1 is MATCH_PARENT, so the window fills the screen in both width and height.
        getWindow().setLayout(-1, -1);
        EncounterPublishFragment fragment = new EncounterPublishFragment();
        // The fragment gets exactly the bundle that show built, so keys added or renamed in show
        // must match what the fragment reads.
        fragment.setArguments(getIntent().getExtras());
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        trans.replace(R.id.activity_share_publish, fragment);
        trans.commit();
    }
}
