/*
 * Shows old, new and repeat password fields and hands the change to ChangePswPresenter. The
 * complete button only calls changePsw; the presenter pulls the three values back through
 * getOldPsw, getNewPsw and getReNewPsw. On success, onChangePswSuccess sends the user to
 * LoginActivity and closes this screen.
 */
package com.teldanex.flower.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.ChangePswInfo;
import com.teldanex.flower.presenter.ChangePswPresenter;
import com.teldanex.flower.view.IChangePswView;

public class ChangePswActivity extends BaseActivity implements IChangePswView{


    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.et_re_psw)
    EditText etRePsw;
    @BindView(R.id.bt_complete)
    Button btComplete;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ChangePswPresenter changePswPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("密码修改");
        // The presenter keeps this activity as its IChangePswView, both to read the fields and to
        // report success.
        changePswPresenter = new ChangePswPresenter(this);
        btComplete.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                changePswPresenter.changePsw();
            }
        });
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                finish();
            }
        });
    }

    @Override
    public void onChangePswSuccess(ChangePswInfo data) {
        // The next screen is started before this activity finishes.
        jumpToSpecialActivity(this, LoginActivity.class);
        finish();
    }

    @Override
    public String getOldPsw() {
        // The getters return trimmed text, so "  abc123  " reaches the presenter as "abc123".
        return etOldPsw.getText().toString().trim();
    }

    @Override
    public String getNewPsw() {
        return etNewPsw.getText().toString().trim();
    }

    @Override
    public String getReNewPsw() {
        return etRePsw.getText().toString().trim();
    }
}
