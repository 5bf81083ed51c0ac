/*
 * Shows the system message list with load-more paging. The first request passes null, and each
 * later one passes the uuid of the last loaded message. showSysMessage appends each page to the
 * shared messageList, refreshes the adapter, shows the empty view while nothing has loaded and
 * ends the load-more state. The view is inflated once and kept in mView, so initData runs only
 * once per fragment instance.
 */
package com.teldanex.flower.view.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MySysMessageListAdapter;
import com.teldanex.flower.custom.MyXRecycleView;
import com.teldanex.flower.module.bean.SysMessage;
import com.teldanex.flower.module.bean.SysMessageBackInfo;
import com.teldanex.flower.presenter.SystemMsgPresenter;
import com.teldanex.flower.view.ISystemMsgView;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

public class SystemMsgFragment extends Fragment implements ISystemMsgView {

    @BindView(R.id.recyclerView)
    MyXRecycleView mRecyclerView;
    @BindView(R.id.loading)
    Loading mLoading;
    @BindView(R.id.ll_no_message_current)
    LinearLayout mLlNoMessageCurrent;
    private List<SysMessage> messageList;
    private SystemMsgPresenter mSystemMsgPresenter;
    private MySysMessageListAdapter mMyMessageListAdapter;
    private View mView;
    private Context context;
    private static final String TAG = "MessageCenterActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the adapter, the layout manager and getCon().
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            // Views are bound before initData, which uses mRecyclerView.
            mView = inflater.inflate(R.layout.fragment_system_msg, container, false);
            ButterKnife.bind(SystemMsgFragment.this, mView);
            initData();
        }
        //复用已创建的view时重新绑定
        ButterKnife.bind(SystemMsgFragment.this, mView);
        return mView;
    }

    private void initData() {

        mSystemMsgPresenter = new SystemMsgPresenter(SystemMsgFragment.this);
        messageList = new ArrayList<>();
        // The adapter is given the same list object that showSysMessage later appends to, and
        // notifyDataSetChanged then refreshes it.
        mMyMessageListAdapter = new MySysMessageListAdapter(context, messageList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMyMessageListAdapter);

        //设置上拉加载，关闭下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // With an empty list no request is made and loadMoreComplete is called right away;
                // otherwise it is called once the response arrives.
                if (messageList.size() != 0) {
                    // The last item's uuid is the paging cursor for the next request.
                    SysMessage sysMessage = messageList.get(messageList.size() - 1);
                    mSystemMsgPresenter.getSysMessage(sysMessage.getUuid());
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });

        //请求数据
        mSystemMsgPresenter.getSysMessage(null);
    }

    @Override
    public void showSysMessage(final SysMessageBackInfo data) {
        // A null page adds nothing. The empty view is shown only if the list is still empty and is
        // never hidden again here. The spinner and the load-more state are ended whatever the page
        // held.
        List<SysMessage> tempList = data.getData();
        if (tempList != null) {
            messageList.addAll(messageList.size(), tempList);
            mMyMessageListAdapter.notifyDataSetChanged();
        }
        if (messageList.size() == 0) {
            mLlNoMessageCurrent.setVisibility(View.VISIBLE);
        }
        mLoading.setVisibility(View.GONE);
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public Context getCon() {
        // Returns the context captured in onCreate rather than calling getContext() again.
        return context;
    }
}
