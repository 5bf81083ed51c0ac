/*
 * Screen for typing a comment on a shared item. The header shows the shared title taken from the
 * intent, and a counter under the text box shows how many of 500 characters are left. onCreate
 * binds the views with ButterKnife before initData runs, because every view field is null until
 * then. The back area closes the screen, and the right header button calls sendComments, which
 * shows a toast when the trimmed text is empty.
 */
package com.teldanex.flower.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.utils.ToastUtils;

public class EditShareCommentsActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.et_comments)
    EditText etComments;
    @BindView(R.id.tv_limitNum)
    TextView tvLimitNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_share_comments);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("取消");
        tvGo.setText("发送");
        tvTitle.setTextColor(getResources().getColor(R.color.color_b7b7b7));
        tvBack.setTextColor(getResources().getColor(R.color.color_tv_b7));
        tvGo.setTextColor(getResources().getColor(R.color.color_ff4c83));
        initListener();
        // The title comes from the "shareTitle" extra of the intent that started this screen.
        String shareTitle = getIntent().getStringExtra("shareTitle");
        // Titles longer than 8 characters are cut to their first 8 followed by "...". For example,
        // a 10-character title shows 8 characters plus the ellipsis, while an 8-character title is
        // shown whole.
        if(shareTitle.length()>8){
            shareTitle = shareTitle.substring(0,8)+"...";
            tvTitle.setText(shareTitle);
        }else {
            tvTitle.setText(shareTitle);
        }

        // The counter changes only when the text changes, so it keeps its layout value until the
        // first edit.
        etComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The remaining count is 500 minus the current length, so 120 typed characters
                // show 380.
                tvLimitNum.setText(String.valueOf(500-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendComments();
            }
        });
    }

    /**
     * @todo 发送评论
     * */
    private void sendComments() {
        // Because the text is trimmed, input made only of whitespace counts as empty.
        String comments = etComments.getText().toString().trim();
        if(TextUtils.isEmpty(comments)){
            ToastUtils.showShort(this,"请输入评论内容");
        }
    }
}
