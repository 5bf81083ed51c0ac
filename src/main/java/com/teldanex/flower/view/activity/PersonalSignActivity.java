/*
 * Lets the user write a personal signature and save it. onCreate binds the views with Butter
 * Knife, then initData sets the header texts, creates the presenter and wires the listeners. A
 * text watcher keeps the character counter current and turns Save on or off depending on whether
 * the field has text. Save sends the trimmed text to PersonalSignPresenter.savePersonalSign.
 * showBack, the IPersonalSignView callback, closes the screen; the back area also closes it
 * without saving.
 */
package com.teldanex.flower.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.PersonalSignPresenter;
import com.teldanex.flower.view.IPersonalSignView;

public class PersonalSignActivity extends BaseActivity implements IPersonalSignView {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.et_introduce_yourself)
    EditText etIntroduceYourself;
    @BindView(R.id.tv_limitNum)
    TextView tvLimitNum;

    private PersonalSignPresenter personalSignPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_sign);
        // Binding must come before initData, because every view field stays null until Butter
        // Knife assigns it.
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("个性签名");
        tvGo.setText("保存");
        // The presenter gets this activity as its IPersonalSignView, which is how showBack can
        // later be called on it.
        personalSignPresenter = new PersonalSignPresenter(this);
        etIntroduceYourself.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is the current length over a fixed 24. For example, "hello" shows
                // "5/24". The code here does not cap the length itself.
                tvLimitNum.setText(s.length() + "/24");
                // Save is enabled by the untrimmed length. A field of only spaces therefore
                // enables Save, but it reaches the presenter as an empty string after trim().
                if (s.length() > 0) {
                    tvGo.setTextColor(getResources().getColor(R.color.color_yellow));
                    tvGo.setClickable(true);
                } else {
                    tvGo.setTextColor(getResources().getColor(R.color.color_tv_b7));
                    tvGo.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        tvGo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Leading and trailing whitespace is removed before the text goes to the
                // presenter.
                personalSignPresenter.savePersonalSign(etIntroduceYourself.getText().toString().trim());
            }
        });
        // The field starts empty, so Save starts unclickable (after setOnClickListener, which makes
        // a view clickable). The text watcher turns it on once there is text.
        tvGo.setClickable(false);
        // Back closes the screen and never calls the presenter, so unsaved text is dropped.
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
    }

    /**
     * The returned info is not read. Any call to this callback simply closes the screen.
     */
    @Override
    public void showBack(SimpleBackInfo data) {
        finish();
    }
}
