/*
 * Lists the user's share messages in a recycler view, fed by ShareMsgPresenter through the
 * IShareMsgView callbacks. On the first view creation it requests the current batch.
 * showMessageList replaces the list with that batch, and falls back to history when the batch is
 * empty or absent. History pages arrive in showHistoryMessageList and are appended without
 * duplicates using messageIdList; they also switch on load-more paging keyed by the last listed
 * mid. Tapping an item opens ShareDetailActivity for its share id.
 */
package com.teldanex.flower.view.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyMessageListAdapter;
import com.teldanex.flower.custom.MyXRecycleView;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.Message;
import com.teldanex.flower.module.bean.MessageBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.ShareMsgPresenter;
import com.teldanex.flower.view.IShareMsgView;
import com.teldanex.flower.view.activity.ShareDetailActivity;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

public class ShareMsgFragment extends Fragment implements IShareMsgView {
    @BindView(R.id.recyclerView)
    MyXRecycleView mRecyclerView;
    @BindView(R.id.rl_history_message)
    RelativeLayout mRlHistoryMessage;
    @BindView(R.id.ll_no_message_current)
    LinearLayout mLlNoMessageCurrent;
    @BindView(R.id.loading)
    Loading mLoading;

    private static final String TAG = "MessageCenterActivity";

    private ShareMsgPresenter mShareMsgPresenter;
    private View mView;
    /**
     * Shared with the adapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<Message> messageList;
    /**
     * Mids of all listed messages; used to skip history entries that are already listed.
     */
    private ArrayList<String> messageIdList;
    private Context context;

    // 我的消息列表

    private MyMessageListAdapter myMessageListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here and used for the adapter, the intents and getCon.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so initData and the first request run
        // once per fragment instance. Binding is repeated each time so the view fields point into
        // the kept view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_share_msg, container, false);
            // Binding must come before initData, which uses the bound recycler view and history
            // entry.
            ButterKnife.bind(this, mView);
            initData();
        }
        ButterKnife.bind(this, mView);
        return mView;

    }

    private void initData() {
        mShareMsgPresenter = new ShareMsgPresenter(this);
        this.messageList = new ArrayList<>();
        this.messageIdList = new ArrayList<>();

        MyMessageListAdapter.OnItemClickListener onItemClickListener = new MyMessageListAdapter
                .OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到说说详情
                Intent intent = new Intent(context, ShareDetailActivity.class);
                // Passes the tapped item's share id and a "from" tag to the detail screen.
                intent.putExtra("share_id", messageList.get(position).getShare_id());
                intent.putExtra("from", "MessageCenterActivity");
                startActivity(intent);
            }
        };

        initListener();

        myMessageListAdapter = new MyMessageListAdapter(context, messageList, onItemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mRecyclerView.setLayoutManager(layoutManager);
        this.mRecyclerView.setAdapter(myMessageListAdapter);
        // Pull-to-refresh stays off, and load-more stays off until a history page arrives.
        this.mRecyclerView.setPullRefreshEnabled(false);
        this.mRecyclerView.setLoadingMoreEnabled(false);
        this.mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Pages by passing the last listed message's mid as the cursor; when the list is
                // empty, nothing is requested.
                if (messageList.size() != 0) {
                    Message message = messageList.get(messageList.size() - 1);
                    if (message != null) {
                        // 加载历史数据
                        getHistoryMessageList(message.getMid());
                    }
                }
                // Completion is signalled right after the request is issued, not when the page
                // arrives.
                mRecyclerView.loadMoreComplete();
            }
        });

        // 刚进来首先去请求数据
        this.mShareMsgPresenter.getMessageList();
    }

    private void initListener() {
        // The history entry asks for the first history page with an empty cursor. This is the same
        // call used when the current batch is empty.
        mRlHistoryMessage.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                //加载历史数据
                getHistoryMessageList("");
            }
        });


    }

    @Override
    public void showMessageList(MessageBackInfo data) {

        // Each batch replaces the whole list and its mids.
        this.messageList.clear();
        this.messageIdList.clear();

        if (data.getMessageList() != null) {

            // A history flag of "0" hides the history entry.
            if ("0".equals(data.getHistory())) {
                mRlHistoryMessage.setVisibility(View.GONE);
            }

            // An empty batch triggers a history fetch straight away; a non-empty one shows the
            // history entry when history exists.
            if (data.getMessageList().size() == 0) {
                getHistoryMessageList("");
                mRlHistoryMessage.setVisibility(View.GONE);
            } else {
                // The no-message view is hidden only on this path. For example, a batch of 3 with
                // history "1" shows the entry, and with history "0" hides it.
                mLlNoMessageCurrent.setVisibility(View.GONE);
                mRlHistoryMessage.setVisibility("0".equals(data.getHistory()) ? View.GONE : View.VISIBLE);
            }
            this.messageList.addAll(data.getMessageList());

            for (int i = 0; i < data.getMessageList().size(); i++) {
                messageIdList.add(data.getMessageList().get(i).getMid());
            }
        } else {
            // A missing list is handled like an empty one: history is fetched and the entry is
            // hidden.
            getHistoryMessageList("");
            mRlHistoryMessage.setVisibility(View.GONE);
        }

        mLoading.setVisibility(View.GONE);

        myMessageListAdapter.notifyDataSetChanged();

        // 清除消息
        mShareMsgPresenter.clearMessages();
    }

    // 请求历史数据
    private void getHistoryMessageList(String mLastMid) {
        mShareMsgPresenter.getHistoryMessageList(mLastMid);
    }

    @Override
    public void showHistoryMessageList(MessageBackInfo data) {

        // Once history is showing, the entry is hidden and load-more is enabled for later pages.
        mRlHistoryMessage.setVisibility(View.GONE);
        mRecyclerView.setLoadingMoreEnabled(true);

        if (data.getMessageList() != null) {
            for (int i = 0; i < data.getMessageList().size(); i++) {
                // Mids already listed, from the current batch or earlier history pages, are
                // skipped.
                if (!messageIdList.contains(data.getMessageList().get(i).getMid())) {
                    // For example, with mids a and b listed, a page of b and c adds only c.
                    messageList.add(data.getMessageList().get(i));
                    messageIdList.add(data.getMessageList().get(i).getMid());
                }
            }
            myMessageListAdapter.notifyDataSetChanged();
        }

        // The empty view appears only when nothing is listed after a history page, such as an
        // empty current batch followed by an empty history page.
        if (messageList.size() == 0) {
            mLlNoMessageCurrent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showClearSuccess(SimpleBackInfo data) {

    }

    @Override
    public Context getCon() {
        return context;
    }

}
