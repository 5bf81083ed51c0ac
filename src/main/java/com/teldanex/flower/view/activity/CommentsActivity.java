/*
 * Shows the comments of one share, loaded page by page through CommentsPresenter, and lets the
 * user post a comment, reply to a comment or a reply, or delete their own. Clicks from
 * MyCommentsAdapter record the clicked position. When the item belongs to the current user they
 * open a delete dialog; otherwise they focus the input with a reply hint and switch SEND_COMMENTS
 * to reply mode, which sendComments reads to choose between addShareComment and addShareReply.
 * Presenter results come back through the ICommentsView callbacks, which change commentList, the
 * title count and the adapter. isRefresh, set before each getShareDetail call, decides whether
 * showData replaces or appends. Focus, touch and emoji handlers keep the keyboard, the emoji panel
 * and the input height in step.
 */
package com.teldanex.flower.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyCommentsAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.custom.MyInterceptedView;
import com.teldanex.flower.module.bean.AddShareCommentBackInfo;
import com.teldanex.flower.module.bean.AddShareReplyBackInfo;
import com.teldanex.flower.module.bean.Comment;
import com.teldanex.flower.module.bean.ShareDetail;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.CommentsPresenter;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.LogUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.Fragment.EmotionFragment;
import com.teldanex.flower.view.ICommentsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the refresh layout's delegate, so pull-to-refresh and
 * load-more both end in getShareDetail and return through showData or onFailure.
 */
public class CommentsActivity extends BaseActivity implements ICommentsView, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.et_comments)
    EditText etEditComments;//评论内容
    @BindView(R.id.interceptedView)
    MyInterceptedView interceptedView;
    @BindView(R.id.ll_say_something)
    LinearLayout llSaySomething;//说点什么
    @BindView(R.id.ll_input_soft)
    LinearLayout llInputSoft;//输入框父控件
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.listView_comments)
    ListView listViewComments;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.post_emotion_content)
    FrameLayout postEmotionContent;
    @BindView(R.id.tv_send_comments)
    TextView tvSendComments;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * The same list instance is handed to MyCommentsAdapter in initData, so it is changed in place
     * and followed by notifyDataSetChanged rather than reassigned.
     */
    private List<Comment> commentList;
    private String share_id;
    /**
     * Starts from the "comments_num" extra (0 when absent), goes up by one per posted comment and
     * down by one per deleted comment; replies leave it unchanged.
     */
    private int mComments_num;
    /**
     * True makes showData clear the list before adding. Pull-to-refresh and a posted comment set
     * it true; load-more sets it false.
     */
    private boolean isRefresh = true;
    private CommentsPresenter commentsPresenter;
    private MyCommentsAdapter myCommentsAdapter;
    /**
     * True while the emoji panel is shown in place of the keyboard; selectEmoji toggles it and
     * hideSoftInput resets it.
     */
    private boolean isEmojiClick = false;
    /**
     * Indices into commentList and into that comment's reply list, set by the last click. The
     * reply callback uses commentPosition, so the list must not shift between the click and the
     * server response.
     */
    private int commentPosition;
    private int replyPosition;
    /**
     * The comment picked for deletion by the last click, removed by reference when the server
     * confirms.
     */
    private Comment pendingDeleteComment;
    /**
     * The reply picked for deletion by the last click, removed by reference when the server
     * confirms.
     */
    private Comment.ReplyBean pendingDeleteReply;
    /**
     * 1 makes the next send post a top-level comment, SEND_2_COMMENTS a reply. Adapter clicks on
     * other users' items switch it to reply mode, and sending a reply sets it back to 1.
     */
    private int SEND_COMMENTS = 1;
    private static final int SEND_2_COMMENTS = 2;

    /**
     * Arguments for addShareReply. An item click sets REPLY_2_ID to "0"; a reply click sets it to
     * the clicked reply's pid.
     */
    private String REPLY_1_ID = null;
    private String REPLY_2_ID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // Must run before initData, which reads and configures the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // May be null or empty, in which case getData requests nothing and the loading overlay
        // stays up.
        share_id = getIntent().getStringExtra("share_id");
        mComments_num = getIntent().getIntExtra("comments_num", 0);
        mTvBack.setText("");
        mTvTitle.setText(mComments_num + "条评论");
        commentsPresenter = new CommentsPresenter(this);
        commentList = new ArrayList<>();
        MyCommentsAdapter.OnCommentAdapterViewClickListener commentListener = new MyCommentsAdapter.OnCommentAdapterViewClickListener() {
            @Override
            public void onLikeClick(String reply_id, MyCommentsAdapter.OnCommentLikeClickCallback onPriseClickCallback) {
                commentsPresenter.addCommentLike(reply_id, onPriseClickCallback);
            }

            @Override
            public void onCommentsClick(String replyId, String name, String userId, String pid, int position, int replyPosition) {
                // Compares the current user with the clicked reply's author. On a match the delete
                // dialog gets pid with flag 1; otherwise the input opens in reply mode addressed
                // to name.
                if (Repository.getPersonInfo().getUserId().equals(userId)) {
                    pendingDeleteReply = commentList.get(position).getReply().get(replyPosition);
                    alertDeleteCommentDialog(pid, 1);
                } else {
                    showSoftInput(name);
                    SEND_COMMENTS = SEND_2_COMMENTS;
                    REPLY_1_ID = replyId;
                    REPLY_2_ID = pid;
                }
                // Saved in both branches; showAddShareReplySuccess later appends to the comment at
                // this index.
                commentPosition = position;
                CommentsActivity.this.replyPosition = replyPosition;
            }

            @Override
            public void onItemClick(String replyId, String name, int position) {
                // For a top-level comment, ownership is checked against the comment's own user_id,
                // and a match queues that comment for deletion by reference.
                if (Repository.getPersonInfo().getUserId().equals(commentList.get(position).getUser_id())) {
                    pendingDeleteComment = commentList.get(position);
                    alertDeleteCommentDialog(replyId, 0);
                } else {
                    showSoftInput(name);
                    SEND_COMMENTS = SEND_2_COMMENTS;
                    REPLY_1_ID = replyId;
                    REPLY_2_ID = "0";
                }
                commentPosition = position;
            }

        };
        myCommentsAdapter = new MyCommentsAdapter(this, commentList, commentListener);
        listViewComments.setAdapter(myCommentsAdapter);
        listViewComments.setDivider(null);
        // Views and listeners are set up before getData, so the first response finds the adapter
        // and refresh layout ready.
        initRefreshLayout();
        initEmojiFragment();
        initListener();
        getData();
    }

    private void initListener() {
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A login type of 4 sends the user to visitorToLogin instead of opening the emoji
                // panel; the focus listener and sendComments apply the same check.
                if (Repository.getLoginInfo().type == 4) {
                    new UIManager(CommentsActivity.this).visitorToLogin();
                } else {
                    selectEmoji();
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tvSendComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComments();
            }
        });
        etEditComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is clickable only while the input holds text. Typing hides the
                // "say something" layout, but emptying the input does not show it again;
                // hideSoftInput does that.
                if (s.length() > 0) {
                    llSaySomething.setVisibility(View.GONE);//隐藏说几句
                    tvSendComments.setTextColor(getResources().getColor(R.color.color_ff4c83));
                    tvSendComments.setClickable(true);
                } else {
                    tvSendComments.setTextColor(getResources().getColor(R.color.color_tv_b7));
                    tvSendComments.setClickable(false);
                }
                // Shows a toast on every change at 500 characters or more; this watcher does not
                // cut the text.
                if (s.length() >= 500) {
                    ToastUtils.showLong(CommentsActivity.this, "输入不能超过500字");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etEditComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, a type-4 login is redirected and loses focus at once. Otherwise the
                // input grows to 5 lines and interceptedView starts intercepting, calling back to
                // clear focus. Losing focus shrinks it to 1 line and stops interception.
                if (hasFocus) {
                    if (Repository.getLoginInfo().type == 4) {
                        new UIManager(CommentsActivity.this).visitorToLogin();
                        etEditComments.clearFocus();
                    } else {
                        etEditComments.setMinLines(5);
                        interceptedView.setIntercept(true, new MyInterceptedView.InterceptCallback() {
                            @Override
                            public void callback() {
                                etEditComments.clearFocus();//失去焦点
                            }
                        });
                    }
                } else {
                    etEditComments.setMinLines(1);
                    interceptedView.setIntercept(false, new MyInterceptedView.InterceptCallback() {
                        @Override
                        public void callback() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Used by both the back row and the hardware back key: result code 6 with an intent naming
     * ShareDetailActivity, then the activity closes.
     */
    private void back() {
        Intent intent = new Intent(CommentsActivity.this, ShareDetailActivity.class);
        setResult(6, intent);
        finish();
    }

    private void getData() {
        if (!TextUtils.isEmpty(share_id)) {
            // Passing null as the second argument asks for the first page; load-more passes the
            // last comment's reply_id instead.
            commentsPresenter.getShareDetail(share_id, null);
        }
    }

    /**
     * 加载评论返回
     */
    @Override
    public void showData(ShareDetail data) {
        // The loading overlay is hidden on every response. When the response carries no comment
        // list, commentList is left as it was, but both refresh indicators still stop, whichever
        // one was running.
        rlLoading.setVisibility(View.GONE);
        if (data.getData().getComment() != null) {
            if (isRefresh) {
                // A refresh clears old items, even when the new page is empty. A load-more always
                // appends.
                commentList.clear();
            }
            commentList.addAll(commentList.size(), data.getData().getComment());
            myCommentsAdapter.notifyDataSetChanged();
        }
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onFailure() {
        // Only stops the indicators; the list and the loading overlay are not touched.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    /**
     * 删除评论
     */
    @Override
    public void showDeleteCommentSuccess(SimpleBackInfo data) {
        // Removes the comment object saved at click time, if it is still in the list.
        commentList.remove(pendingDeleteComment);
        // Decrements the count even when the saved comment was no longer in the list. For example,
        // 12 becomes "11条评论".
        mTvTitle.setText(--mComments_num + "条评论");
        myCommentsAdapter.notifyDataSetChanged();
    }

    /**
     * 删除回复
     */
    @Override
    public void showDeleteReplySuccess(SimpleBackInfo data) {
        // Removes the reply object saved at click time from the comment that still holds it.
        for (Comment comment : commentList) {
            // Comments without replies are skipped, so the removal loop does not fail on them.
            if (comment.getReply() != null) {
                comment.getReply().remove(pendingDeleteReply);
            }
        }
        myCommentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAddShareCommentSuccess(AddShareCommentBackInfo data) {
        // Instead of inserting the new comment locally, the count goes up (12 becomes 13) and the
        // first page is reloaded; isRefresh makes showData replace the list.
        int num = ++mComments_num;
        mTvTitle.setText(num + "条评论");
        isRefresh = true;//刷新后加载第一页
        commentsPresenter.getShareDetail(share_id, null);
        hideSoftInput();
    }

    /**
     * 回复成功
     */
    @Override
    public void showAddShareReplySuccess(AddShareReplyBackInfo data) {
        // Builds a ReplyBean from the fields the server returned and appends it to the comment
        // saved in commentPosition. No reload happens, and the comment count is not changed.
        List<Comment.ReplyBean> reply = commentList.get(commentPosition).getReply();
        Comment.ReplyBean replyBean = new Comment.ReplyBean();
        replyBean.setFrom_name(data.getData().getFrom_name());
        replyBean.setPid(data.getData().getPid());
        replyBean.setReply2_id(data.getData().getReply2_id());
        replyBean.setReply_content(data.getData().getReply_content());
        replyBean.setReply_id(data.getData().getReply_id());
        replyBean.setShare_id(data.getData().getShare_id());
        replyBean.setTo_name(data.getData().getTo_name());
        replyBean.setTo_user_id(data.getData().getTo_user_id());
        replyBean.setUser_id(data.getData().getUser_id());
        reply.add(replyBean);
        // Writes the extended reply list back onto the comment before the adapter redraws.
        commentList.get(commentPosition).setReply(reply);
        myCommentsAdapter.notifyDataSetChanged();
        hideSoftInput();
    }

    /**
     * 发送评论或回复
     */
    public void sendComments() {
        if (Repository.getLoginInfo().type == 4) {
            new UIManager(this).visitorToLogin();
        } else {
            // Trimmed, so input made only of whitespace triggers the empty-content toast and
            // nothing is sent.
            String content = etEditComments.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(this, "发送信息不能为空!");
            } else if (SEND_COMMENTS == 1) {
                commentsPresenter.addShareComment(share_id, content);
            } else if (SEND_COMMENTS == SEND_2_COMMENTS) {
                commentsPresenter.addShareReply(REPLY_1_ID, REPLY_2_ID, content);
                // After a reply the mode returns to 1, so the next send posts a top-level comment
                // unless another item is clicked first.
                SEND_COMMENTS = 1;
            }
        }
    }

    /**
     * flag 0 deletes a comment, flag 1 a reply. The dialog is dismissed before the request, and
     * cancel only dismisses it.
     */
    private void alertDeleteCommentDialog(final String id, final int flag) {
        new DialogManager(this).alertDeleteDialog(false, new DialogManager.ShareManageCallback() {

            @Override
            public void onClickDelate(AlertDialog alertDialog) {
                alertDialog.dismiss();
                if (flag == 0) {//删除评论
                    commentsPresenter.deleteComment(id);
                } else if (flag == 1) {
                    commentsPresenter.deleteReply(id);
                }
            }

            @Override
            public void onClickCancle(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        });
    }

    private void initRefreshLayout() {
        // Registers this activity so the two BGARefreshLayout callbacks below drive the loading.
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(this, true, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;
        commentsPresenter.getShareDetail(share_id, null);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false without a request when the list is empty or its last item is null.
        // Otherwise the reply_id of the last loaded comment (index 19 when 20 are loaded) is
        // passed where the first page passes null.
        boolean loadingMore = false;
        isRefresh = false;
        if (commentList.size() > 0) {
            if (commentList.get(commentList.size() - 1) != null) {
                String reply_id = commentList.get(commentList.size() - 1).getReply_id();
                commentsPresenter.getShareDetail(share_id, reply_id);
                loadingMore = true;
            }
        }
        return loadingMore;
    }

    /**
     * 表情选择
     */
    public void selectEmoji() {
        // The first tap hides the keyboard and shows the emoji panel with a keyboard icon. If
        // nothing has focus, it toggles the keyboard instead. The second tap hides the panel,
        // forces the keyboard onto etEditComments and restores the emoji icon.
        LogUtils.i("selectEmoji===");
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!isEmojiClick) {
            isEmojiClick = true;
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0); //强制隐藏键盘
            } else {
                imm.toggleSoftInput(
                        InputMethodManager.SHOW_IMPLICIT,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.jianpan));//切换为键盘图标
            postEmotionContent.setVisibility(View.VISIBLE);
        } else {
            isEmojiClick = false;
            postEmotionContent.setVisibility(View.GONE);
            imm.showSoftInput(etEditComments, InputMethodManager.SHOW_FORCED);
            ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.biaoqing1));
        }
    }

    /**
     * 加载表情模块Fragment
     */
    private void initEmojiFragment() {
        // Added once into post_emotion_content; later only the container's visibility changes.
        EmotionFragment emotionFragment = new EmotionFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.post_emotion_content, emotionFragment)
                .commit();
    }

    //显示软键盘
    private void showSoftInput(String name) {
        llSaySomething.setVisibility(View.GONE);//隐藏说几句
        // requestFocus fires the focus listener, which for logins other than type 4 grows the
        // input and enables interception.
        etEditComments.setHint("回复 " + name);
        etEditComments.requestFocus();//获得焦点
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etEditComments, InputMethodManager.SHOW_FORCED);
    }

    private void hideSoftInput() {
        // Clearing focus runs the focus-lost branch (1 line, no interception). Clearing the text
        // makes the watcher disable the send button. The emoji state and the "say something"
        // layout are reset as well.
        LogUtils.i("hideSoftInput===");
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0); //强制隐藏键盘
        } else {
            imm.toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        //重置
        etEditComments.clearFocus();//失去焦点
        etEditComments.setText("");
        etEditComments.setHint("");

        llSaySomething.setVisibility(View.VISIBLE);
        isEmojiClick = false;
        ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.biaoqing1));
        postEmotionContent.setVisibility(View.GONE);
    }

    //点击物理按键回调
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled and consumed; other keys return false without reaching the
        // superclass.
        boolean isPress = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            isPress = true;
        }
        return isPress;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on ACTION_DOWN only, before the touch is passed on; super is always called, so
        // the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 焦点在输入框且点击位置在输入区域外时需要隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        boolean isClick = false;
        // True only when an EditText has focus and the touch falls outside llInputSoft's window
        // bounds. For example, with llInputSoft at y 1700 and 160 high, y 1650 hides the keyboard
        // and y 1750 keeps it. The comparisons are strict, so the exact edges count as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            llInputSoft.getLocationInWindow(l);//限定键盘点击范围
            int left = l[0], top = l[1], bottom = top + llInputSoft.getHeight(), right = left + llInputSoft.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                isClick = false;
            } else {
                isClick = true;
            }
        }
        return isClick;
    }

    private void hideKeyboard(IBinder token) {
        // A null token skips the hide call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
