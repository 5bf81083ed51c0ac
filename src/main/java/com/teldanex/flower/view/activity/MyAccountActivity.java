/*
 * Shows the account screen, which adapts to the login type cached in Repository's LoginInfo. Type
 * 0 shows the account name and lets the password row open ChangePswActivity. Types 1, 2 and 3 show
 * "未绑定" with a matching account icon. Any non-zero type makes the phone row open RegisterActivity,
 * tagged with a "from" extra naming this screen.
 */
package com.teldanex.flower.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.loginCache.LoginInfo;

public class MyAccountActivity extends BaseActivity{

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_psw_change)
    RelativeLayout rlPswChange;
    @BindView(R.id.rl_tel_bind)
    RelativeLayout rlTelBind;
    @BindView(R.id.iv_other_way_bind)
    ImageView ivOtherWayBind;
    @BindView(R.id.tv_un_bind)
    TextView tvUnBind;


    /**
     * Read once in initData; the click handlers use this stored value.
     */
    private int loginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Binding must come before initData, which uses every bound view.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("我的账号");


        LoginInfo loginInfo = Repository.getLoginInfo();
        loginType = loginInfo.type;
        // A type outside 0–3 matches no branch, so the label and icon keep whatever the layout
        // provides.
        if(loginType == 0){//手机号登录
            tvUnBind.setText(loginInfo.account);
            ivOtherWayBind.setVisibility(View.INVISIBLE);
            rlPswChange.setClickable(true);
        } else if(loginType == 1){//qq登录
            tvUnBind.setText("未绑定");
            ivOtherWayBind.setImageDrawable(getResources().getDrawable(R.drawable.qqzhanghao));

        } else if(loginType == 3){//微信登录
            tvUnBind.setText("未绑定");
            ivOtherWayBind.setImageDrawable(getResources().getDrawable(R.drawable.weixinzhanghao));
        } else if(loginType == 2){ //微博登录
            tvUnBind.setText("未绑定");
            ivOtherWayBind.setImageDrawable(getResources().getDrawable(R.drawable.weibozhanghao));
        }


        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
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
    }

    /**
     * 修改密码
     */
    private void changePsw() {
        // Only phone-number logins (type 0) can change the password; for other types the tap does
        // nothing.
        if(loginType == 0){
            jumpToSpecialActivity(this, ChangePswActivity.class);
        }
    }

    private void bindTel() {
        // Every non-phone login opens the register screen, with this class name under the "from"
        // key.
        if(loginType != 0){
            Intent intent = new Intent(this,RegisterActivity.class);
            intent.putExtra("from","MyAccountActivity");
            startActivity(intent);
        }
    }
}
