/*
 * Shows a list of comment messages and opens ShareDetailActivity when an item is tapped. On
 * creation it asks ShareMsgPresenter for new messages, then falls back to, or appends, pages of
 * history messages. The presenter's results arrive in showMessageList and showHistoryMessageList,
 * which update messageList and messageIdList and then notify the adapter. Scrolling to the bottom
 * requests the next history page using the last listed message's mid, but only after a history
 * page has arrived and loading more has been enabled.
 */
package com.teldanex.flower.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyMessageListAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.MyXRecycleView;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.Message;
import com.teldanex.flower.module.bean.MessageBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.ShareMsgPresenter;
import com.teldanex.flower.view.IShareMsgView;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

/**
 * ================================================
 * 评论消息列表
 * ================================================
 */

public class ShareMsgActivity extends BaseActivity implements IShareMsgView {
    private static final String TAG = "ShareMsgActivity";

    @BindView(R.id.recyclerView)
    MyXRecycleView mRecyclerView;
    @BindView(R.id.rl_history_message)
    RelativeLayout mRlHistoryMessage;
    @BindView(R.id.ll_no_message_current)
    LinearLayout mLlNoMessageCurrent;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.loading)
    Loading mLoading;

    private ShareMsgPresenter mShareMsgPresenter;

    private List<Message> messageList;

    private MyMessageListAdapter myMessageListAdapter;

    /**
     * This holds the mids of every listed message, from showMessageList and history pages. History pages are
     * filtered against it so items already shown are not added again.
     */
    private ArrayList<String> messageIdList;//用于防止上拉和上滑，有monssage变成一样的


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_msg);
        // Binding must follow setContentView because it looks up the inflated views, and initData
        // must follow binding because it uses them.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        mTvBack.setText("");
        mTvTitle.setText("评论");
        mShareMsgPresenter = new ShareMsgPresenter(this);
        // Both lists are created here and afterwards only cleared or appended to, never
        // reassigned; the item click listener indexes messageList by position.
        messageList = new ArrayList<>();
        messageIdList = new ArrayList<>();

        //消息item点击监听
        MyMessageListAdapter.OnItemClickListener onItemClickListener = new MyMessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ShareMsgActivity.this, ShareDetailActivity.class);
                intent.putExtra("share_id",messageList.get(position).getShare_id());
                intent.putExtra("from",TAG);
                startActivity(intent);
            }
        };
        initListener();
        myMessageListAdapter = new MyMessageListAdapter(this, messageList, onItemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(myMessageListAdapter);
        // Pull to refresh stays off and onRefresh is empty. Loading more stays off until
        // showHistoryMessageList enables it after the first history page.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // With an empty list there is no cursor, so nothing is requested; otherwise the
                // last message's mid becomes the max_mid for the next page.
                if (messageList.size() != 0) {
                    Message message = messageList.get(messageList.size() - 1);
                    if (message != null) {
                        getHistoryMessageList(message.getMid());
                    }
                }
                // Called straight after issuing the request, without waiting for
                // showHistoryMessageList, so the footer is reset even when no request was made.
                mRecyclerView.loadMoreComplete();
            }
        });

        // Issued last, after the adapter and listeners are in place, because its result is handled
        // by showMessageList.
        mShareMsgPresenter.getMessageList();


    }

    private void initListener() {
        mRlHistoryMessage.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Passes an empty max_mid rather than a message id, the same call made when there
                // are no new messages.
                getHistoryMessageList("");
            }
        });

        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 显示获取到的新消息列表
     *
     * @param data
     */
    @Override
    public void showMessageList(MessageBackInfo data) {
        // Both lists are emptied first, so this call replaces what was shown instead of appending;
        // messageIdList is then refilled to match messageList.
        messageList.clear();
        messageIdList.clear();
        if (data.getMessageList() != null) {
            if ("0".equals(data.getHistory())) {
                mRlHistoryMessage.setVisibility(View.GONE);
            }
            // An empty list, like a null one below, triggers a history request and hides the
            // history row. A non-empty list hides the no-message placeholder and shows the row so
            // history can be opened by tap.
            if (data.getMessageList().size() == 0) {
                //如果没有最新消息就拉取历史消息
                getHistoryMessageList("");
                mRlHistoryMessage.setVisibility(View.GONE);
            } else {
                //如果有最新的消息
                mLlNoMessageCurrent.setVisibility(View.GONE);
                mRlHistoryMessage.setVisibility(View.VISIBLE);
            }
            messageList.addAll(data.getMessageList());
            for (int i = 0; i < data.getMessageList().size(); i++) {
                messageIdList.add(data.getMessageList().get(i).getMid());
            }
        } else {
            //如果返回的是空,则没有最新的消息，拉取历史消息
            getHistoryMessageList("");
            mRlHistoryMessage.setVisibility(View.GONE);
        }
        mLoading.setVisibility(View.GONE);
        myMessageListAdapter.notifyDataSetChanged();

        //把新消息列表标为已读
        mShareMsgPresenter.clearMessages();
    }

    /**
     * 获取历史消息列表
     *
     * @param max_mid
     */
    private void getHistoryMessageList(String max_mid) {
        mShareMsgPresenter.getHistoryMessageList(max_mid);
    }

    /**
     * 展示历史消息列表
     *
     * @param data
     */
    @Override
    public void showHistoryMessageList(MessageBackInfo data) {
        // The history row is hidden and loading more is enabled, so reaching the bottom of the
        // list fetches the next page.
        mRlHistoryMessage.setVisibility(View.GONE);
        mRecyclerView.setLoadingMoreEnabled(true);
        if (data.getMessageList() != null) {
            //上拉或上滑列表中有和当前相同的消息时 不做处理
            for (int i = 0; i < data.getMessageList().size(); i++) {
                // contains() is a linear scan, so the cost grows with the listed-message count times
                // the page size.
                if (!messageIdList.contains(data.getMessageList().get(i).getMid())) {
                    // For example, with a and b listed and a page of b and c, only c passes the
                    // check, giving a, b, c. Adding its mid keeps messageIdList in step for the
                    // next page.
                    messageList.add(data.getMessageList().get(i));
                    messageIdList.add(data.getMessageList().get(i).getMid());
                }
            }
            myMessageListAdapter.notifyDataSetChanged();
        }
        // The placeholder is shown only when nothing is listed after the merge; this method never
        // hides it.
        if (messageList.size() == 0) {
            mLlNoMessageCurrent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getCon() {
        return this;
    }

    @Override
    public void showClearSuccess(SimpleBackInfo data) {
    }

}
