/*
 * Shows system messages in a list that pages only downward. initData wires the adapter to
 * messageList and asks the presenter for the first page with a null cursor. Each later load-more
 * passes the uuid of the last message held as the cursor. Results come back through
 * showSysMessage, which appends the page, shows the empty state when nothing is loaded, hides the
 * spinner and ends the load-more state.
 */
package com.teldanex.flower.view.activity;

import android.content.Context;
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
import com.teldanex.flower.adapter.MySysMessageListAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.MyXRecycleView;
import com.teldanex.flower.module.bean.SysMessage;
import com.teldanex.flower.module.bean.SysMessageBackInfo;
import com.teldanex.flower.presenter.SystemMsgPresenter;
import com.teldanex.flower.view.ISystemMsgView;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

public class SystemMsgActivity extends BaseActivity implements ISystemMsgView {

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    MyXRecycleView mRecyclerView;
    @BindView(R.id.ll_no_message_current)
    LinearLayout mLlNoMessageCurrent;
    @BindView(R.id.loading)
    Loading mLoading;

    private SystemMsgPresenter mSystemMsgPresenter;
    /**
     * Shared with the adapter, so appending here and calling notifyDataSetChanged updates the list
     * on screen.
     */
    private List<SysMessage> messageList;
    private MySysMessageListAdapter mMyMessageListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_msg);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTvBack.setText("");
        mTvTitle.setText(getResources().getString(R.string.xiao_mo));
        mSystemMsgPresenter = new SystemMsgPresenter(this);
        messageList = new ArrayList<>();
        mMyMessageListAdapter = new MySysMessageListAdapter(this, messageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMyMessageListAdapter);
        // Pull-to-refresh is off, which is why onRefresh does nothing; only load-more at the
        // bottom fetches data.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // With no messages there is no cursor, so nothing is requested and loadMoreComplete
                // runs at once. Otherwise it runs when the page arrives.
                if (messageList.size() != 0){
                    SysMessage sysMessage = messageList.get(messageList.size() - 1);
                    mSystemMsgPresenter.getSysMessage(sysMessage.getUuid());
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // A null cursor asks for the first page.
        mSystemMsgPresenter.getSysMessage(null);

    }

    @Override
    public void showSysMessage(SysMessageBackInfo data) {
        List<SysMessage> tempList = data.getData();
        if (tempList != null){
            // Appends at the end, keeping earlier pages above. A null page changes nothing but
            // still ends the loading state below.
            messageList.addAll(messageList.size(),tempList);
            mMyMessageListAdapter.notifyDataSetChanged();
        }


        // The empty state shows only when the whole list is empty, such as a first page with no
        // items; an empty later page leaves earlier messages showing.
        if (messageList.size() == 0){
            mLlNoMessageCurrent.setVisibility(View.VISIBLE);
        }
        mLoading.setVisibility(View.GONE);
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public Context getCon() {
        return this;
    }
}
