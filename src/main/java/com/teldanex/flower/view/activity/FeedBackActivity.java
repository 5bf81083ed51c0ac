/*
 * Feedback screen that lists earlier feedback with replies and lets the user submit new feedback.
 * initData sets the header, hides submit, creates FeedbackPresenter and requests the list. The
 * presenter answers through showFeedbackList, which rebuilds the list, and through showSuccess
 * after a submit, which reloads the list and clears the editor. A text watcher shows submit only
 * while the editor has text and updates the counter. onTouch lets the editor scroll its text
 * inside a scrolling parent.
 */
package com.teldanex.flower.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.Feedback;
import com.teldanex.flower.presenter.FeedbackPresenter;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.IFeedbackView;

import java.util.List;

public class FeedBackActivity extends BaseActivity implements IFeedbackView, View.OnTouchListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_limitNum)
    TextView tvLimitNum;
    private FeedbackPresenter feedbackPresenter;
    private AlertDialog dialog;
    /**
     * Any message sent to this handler dismisses dialog, so dialog must be assigned before a
     * message is posted.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Views must be bound before initData, which sets their text and listeners.
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        tvBack.setText("");
        tvTitle.setText("建议与反馈");
        tvGo.setText("提交");
        tvGo.setTextColor(getResources().getColor(R.color.color_ff4c83));
        // Submit stays hidden until the watcher sees at least one character.
        tvGo.setVisibility(View.GONE);

        feedbackPresenter=new FeedbackPresenter(this);
        // The result arrives later through showFeedbackList.
        feedbackPresenter.getFeedbackList();
        initListener();
    }
    private void initListener(){
        etFeedback.setOnTouchListener(this);
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is not trimmed, so spaces alone also show submit. Typing "abc" shows
                // submit and "3/500"; deleting everything hides it and shows "0/500".
                if (s.length() > 0) {
                    tvGo.setVisibility(View.VISIBLE);
                } else {
                    tvGo.setVisibility(View.GONE);
                }
                tvLimitNum.setText(s.length()+"/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvGo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
              //提交事件
                commitFeedback();
            }
        });

        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
              //关闭当前界面
                finish();
            }
        });
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the feedback editor is handled. While UIManager reports that it can scroll
        // vertically, the parent is told not to intercept, so a drag scrolls the text instead of
        // the parent; ACTION_UP lifts that request again.
        switch (view.getId()) {
            case R.id.et_feedback:
                UIManager uiManager = new UIManager(this);
                if (uiManager.canVerticalScroll(etFeedback)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
        }
        // Returning false lets the EditText still handle the event itself, for focus and cursor
        // placement.
        return false;
    }

    private void commitFeedback(){
        // The trimmed text goes to the presenter, which calls showSuccess when it succeeds.
        feedbackPresenter.commitFeedback(etFeedback.getText().toString().trim());
    }

    @Override
    public void showSuccess(String message) {
        // Reloading makes the new entry appear. Clearing the editor fires the watcher, which hides
        // submit and resets the counter to "0/500".
        feedbackPresenter.getFeedbackList();
        etFeedback.setText("");
        ToastUtils.showShort(this,"反馈成功");
    }

    @Override
    public void showFeedbackList(List<Feedback> mlist) {
        // A null list leaves the current rows in place. A non-null list replaces all rows, so an
        // empty list clears them.
        if (mlist!=null){
            llContent.removeAllViews();
            for (int i=0;i<mlist.size();i++){
                View view = View.inflate(this, R.layout.feed_back_dynamic, null);
                TextView tv_feed_back = (TextView)view.findViewById(R.id.tv_feed_back);
                TextView tv_reply_back = (TextView)view.findViewById(R.id.tv_reply_back);
                ImageView iv_line = (ImageView)view.findViewById(R.id.iv_line);
                tv_feed_back.setText(mlist.get(i).getContent());
                // Entries with an empty reply hide both the reply text and its divider line.
                if (TextUtils.isEmpty(mlist.get(i).getReply())){
                    tv_reply_back.setVisibility(View.GONE);
                    iv_line.setVisibility(View.GONE);
                }else {
                    tv_reply_back.setText(mlist.get(i).getReply());
                    iv_line.setVisibility(View.VISIBLE);
                }
                // Each row gets MATCH_PARENT (-1) width, WRAP_CONTENT (-2) height and a 20 px top
                // margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.setMargins(0, 20, 0, 0);
                llContent.addView(view, layoutParams);
            }
        }
    }
}
