/*
 * Hosts the 周边优惠 goods list. onCreate sets the layout and binds the views. initData then clears
 * the back text, sets the title, makes the back row finish the activity and adds a
 * GoodsListFragment to fl_container.
 */
package com.teldanex.flower.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.view.Fragment.GoodsListFragment;

/**
 * 周边优惠：标题栏加商品列表。列表由GoodsListFragment在浏览模式下提供（不带搜索类型参数），
 * 点击条目进入商品详情。
 */
public class GoodsArroundActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_arround);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("周边优惠");
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
        // After a configuration change the fragment manager restores the list itself; adding it
        // again would stack a second list on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            // add rather than replace is fine because the container was just found empty. commit
            // is carried out asynchronously, so the fragment is not yet attached when initData
            // returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new GoodsListFragment())
                    .commit();
        }
    }
}
