/*
 * Lists received "banter" items in a paged RecyclerView with pull-to-refresh and load-more. Every
 * request goes through ReceivedLiaoPresenter.getBanterList: an empty cursor fetches the first
 * page, and the last item's uuid fetches the next page. The shared isRefresh flag tells
 * showGetBanterSuccess whether to replace mList or append to it. That callback then updates the
 * empty view, footer, title count and user count, and stops the refresh indicators. Tapping an
 * item marks its chat conversation read both locally and through the presenter, then opens
 * SimpleChatActivity. Mark all does the same for every loaded item, and showMarkAllSuccess reloads
 * from the first page.
 */
package com.teldanex.flower.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyReceivedLiaoAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.module.bean.BanterBackInfo;
import com.teldanex.flower.presenter.ReceivedLiaoPresenter;
import com.teldanex.flower.utils.HXUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IReceivedLiaoView;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

public class ReceivedLiaoActivity extends BaseActivity implements
        IReceivedLiaoView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_go)
    TextView mTvGo;
    @BindView(R.id.tv_liao_num)
    TextView mTvliaonum;
    @BindView(R.id.footer)
    RelativeLayout mFooter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.ll_no_current)
    LinearLayout mLlNoCurrent;
    @BindView(R.id.loading)
    Loading mLoading;

    private ReceivedLiaoPresenter mReceivedLiaoPresenter;
    private List<BanterBackInfo.Banter> mList;
    /**
     * Records the kind of the last request sent, not of each response. It is true for a first-page
     * load and false for load-more, and showGetBanterSuccess reads it to decide between replace
     * and append.
     */
    private boolean isRefresh = false;
    private MyReceivedLiaoAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_liao);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Shown in the title until the first response replaces it. If the extra is absent, string
        // concatenation puts "null" inside the brackets.
        String unReadBanterCount = getIntent().getStringExtra("unReadBanterCount");
        mTvBack.setText("");
        mTvTitle.setText("收到的撩(" + unReadBanterCount + ")");
        mTvGo.setText("全标记已读");
        mReceivedLiaoPresenter = new ReceivedLiaoPresenter(this);
        mList = new ArrayList<BanterBackInfo.Banter>();
        // The adapter receives the same mList object. Changing mList and then calling
        // notifyDataSetChanged is what updates the rows.
        myAdapter = new MyReceivedLiaoAdapter(this, mList, new MyReceivedLiaoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's fields are read from mList by position, so the list and the
                // adapter must stay in step.
                String from_user_id = mList.get(position).getFrom_user_id();
                String hxUserId = HXUtils.getHXUserId(from_user_id);
                String nickName = mList.get(position).getNickname();
                String headImg = mList.get(position).getHead_img();
                String to_user_id = mList.get(position).getTo_user_id();
                // 获取会话
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(hxUserId);
                // The null check skips the local mark when no conversation comes back for that id.
                if (null != conversation) {
                    conversation.markAllMessagesAsRead();
                }
                // Besides the local chat read state, the item is marked read through the presenter
                // using its uuid.
                mReceivedLiaoPresenter.markBanterAsRead(mList.get(position).getUuid());
                Intent intent = new Intent(ReceivedLiaoActivity.this, SimpleChatActivity.class);
                // The chat screen receives five string extras: the sender's id, the derived chat
                // id, the nickname, the head image and the recipient's id.
                Bundle bundle = new Bundle();
                bundle.putString("from_user_id", from_user_id);
                bundle.putString("userId", hxUserId);
                bundle.putString("nickName", nickName);
                bundle.putString("headImg", headImg);
                bundle.putString("to_user_id", to_user_id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(myAdapter);
        initRefreshLayout();
        initListener();
    }

    private void initListener() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing loaded, a toast is shown and no request is made.
                if (mList.size() == 0) {
                    ToastUtils.showShort(ReceivedLiaoActivity.this, "当前无任何收到的撩!");
                } else {
                    // Only items already in mList get their conversations marked locally. Pages
                    // not yet loaded are covered only by the presenter call below.
                    for (int i = 0; i < mList.size(); i++) {
                        String fromUserId = mList.get(i).getFrom_user_id();
                        String from_user_id = HXUtils.getHXUserId(fromUserId);
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(from_user_id);
                        if (null != conversation) {
                            conversation.markAllMessagesAsRead();
                        }
                    }

                    // 进入全标已读
                    mReceivedLiaoPresenter.markAllBanterAsRead();
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (mReceivedLiaoPresenter != null) {
            // A first-page request, so its response replaces the list.
            isRefresh = true;
            mReceivedLiaoPresenter.getBanterList("");
        }
    }

    @Override
    protected void onResume() {
        // Runs every time the screen comes back, for example after returning from a chat, so read
        // counts and the list are reloaded from the first page.
        getData();
        super.onResume();
    }

    @Override
    public void showGetBanterSuccess(BanterBackInfo.Data data) {
        List<BanterBackInfo.Banter> templist = data.getBanterList();
        // A null list leaves mList unchanged, but the counts, title and indicators below are still
        // updated.
        if (templist != null) {
            // A refresh result replaces the list, even when it is empty.
            if (isRefresh) {
                mList.clear();
            }
            // Inserting at index mList.size() appends. After a refresh has cleared the list, this
            // inserts at 0.
            mList.addAll(mList.size(), templist);
            myAdapter.notifyDataSetChanged();
        }
        // The empty view follows the merged list, not the latest page. An empty load-more page
        // keeps the existing rows visible.
        if (mList.size() == 0) {
            mLlNoCurrent.setVisibility(View.VISIBLE);
        } else {
            mLlNoCurrent.setVisibility(View.GONE);
        }
        int userCount = 0;
        // A missing or empty count counts as 0. A non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(data.getUserCount())) {
            userCount = 0;
        } else {
            userCount = Integer.valueOf(data.getUserCount());
        }
        int unReadBanterCount = 0;
        if (TextUtils.isEmpty(data.getUnreadBanter())) {
            unReadBanterCount = 0;
        } else {
            unReadBanterCount = Integer.valueOf(data.getUnreadBanter());
        }
        // The footer shows only above 10 users. For example, 11 shows it and 10 hides it.
        if (userCount > 10) {
            mFooter.setVisibility(View.VISIBLE);
        } else {
            mFooter.setVisibility(View.GONE);
        }
        // A count of "3" gives "收到的撩(3)". A count of "0" or an empty count drops the brackets.
        if (unReadBanterCount != 0) {
            mTvTitle.setText("收到的撩(" + unReadBanterCount + ")");
        } else {
            mTvTitle.setText("收到的撩");
        }
        mTvliaonum.setText(String.valueOf(userCount));
        mLoading.setVisibility(View.GONE);

        // Both indicators are ended because one callback serves both refresh and load-more
        // responses.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void showMarkAllSuccess() {
        // After marking all as read, the first page is reloaded as a refresh so the list and
        // counts show the new state.
        isRefresh = true;
        mReceivedLiaoPresenter.getBanterList("");
        ToastUtils.showShort(this, "标记成功!");
    }

    /**
     * 下拉刷新
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(this, true, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // The load-more footer view of the refresh layout is hidden. Paging itself is still driven
        // by onBGARefreshLayoutBeginLoadingMore.
        mRefreshLayout.setIsShowLoadingMoreView(false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down sends an empty cursor, meaning the first page.
        isRefresh = true;
        mReceivedLiaoPresenter.getBanterList("");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Cleared first so the coming response is appended. The cursor is the last loaded item's
        // uuid; with 20 items, that is the uuid at index 19.
        isRefresh = false;
        if (mList.size() > 0 && mList.get(mList.size() - 1) != null) {
            mReceivedLiaoPresenter.getBanterList(mList.get(mList.size() - 1).getUuid());
            return true;
        } else {
            // Returning false tells the layout no load started. This happens when the list is
            // empty or its last entry is null.
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
