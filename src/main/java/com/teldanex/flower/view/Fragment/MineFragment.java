/*
 * Shows the user's own page: a header plus a list of footprint entries, loaded through
 * MinePresenter and refreshed or paged with a BGARefreshLayout. onCreateView inflates the layout
 * once and keeps the View, so initData builds the presenter, listeners and adapter only on the
 * first call. onActivityCreated then sends the first request. Pull-to-refresh and notifyResume
 * send the same request, while load-more passes the uuid of the last entry. showInitView merges
 * each result into mList according to isRefresh, and both it and getMyinfoFail stop the refresh
 * indicators.
 */
package com.teldanex.flower.view.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyShareListAdapter;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.module.bean.FootPrint;
import com.teldanex.flower.module.bean.MyInfoPage;
import com.teldanex.flower.presenter.MinePresenter;
import com.teldanex.flower.view.IMineView;
import com.teldanex.flower.view.activity.ShareDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends Fragment implements IMineView, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Captured in onCreate and handed to the presenter through getCon, so it is null before
     * onCreate runs.
     */
    private Context context;
    private MinePresenter minePresenter;

    /**
     * Handed to the adapter in initData and then changed in place with clear and addAll, never
     * replaced; notifyDataSetChanged follows each change.
     */
    private List<FootPrint.FootPrintInfo> mList = new ArrayList<>();

    /**
     * Filled by ButterKnife.bind in onCreateView with the same views that findViewById stores in
     * bgaRefreshLayout and rcvShares; the other methods use those fields instead.
     */
    @BindView(R.id.rv_refresh_shares)
    RecyclerView rvRefreshShares;
    @BindView(R.id.bga_refresh_shares_layout)
    BGARefreshLayout bgaRefreshSharesLayout;

    private BGARefreshLayout bgaRefreshLayout;     // 刷新布局
    private RecyclerView rcvShares;                // 内容
    private MyShareListAdapter mAdapter;           // 主数据适配器
    /**
     * True makes the next non-empty result replace mList, false makes it append; set by refresh,
     * load-more and notifyResume.
     */
    private boolean isRefresh = true;              // 判断刷新
    private View view;                             // 布局
    private MyInfoPage data = new MyInfoPage();    // 头布局的数据
    /**
     * Set on each item tap to the adapter position that was tapped.
     */
    private int position; // 最近点击的条目位置

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated View is kept in a field, so later calls reuse it and initData runs only
        // once per fragment instance.
        if (view == null) {

            view = inflater.inflate(R.layout.fragment_me, container, false);

            // 刷新加载布局
            bgaRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.bga_refresh_shares_layout);
            rcvShares = (RecyclerView) view.findViewById(R.id.rv_refresh_shares);

            initData();
        }

        // Runs on every call, including when the cached view is reused.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // Sends the same request as pull-to-refresh; isRefresh starts true, so the result replaces
        // the list.
        minePresenter.getMyInfo("");

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Point point = new Point();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);

        // The presenter exists only after the first onCreateView, so every request path depends on
        // initData having run.
        minePresenter = new MinePresenter(this);

        // 点赞按钮监听事件
        onLikeClickListener = new MyShareListAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(String share_id, MyShareListAdapter.OnLikeClickCallbaack callbaack) {
                minePresenter.addShareLike(share_id, callbaack);

            }
        };

        onCollectClickListener = new MyShareListAdapter.OnCollectClickListener() {
            @Override
            public void onLikeClick(String share_id, MyShareListAdapter.OnCollectClickCallbaack callbaack) {
            }
        };


        // 列表点击监听
        MyShareListAdapter.OnItemClickListener mItemClickListener = new MyShareListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                MineFragment.this.position = position;

                Intent intent = new Intent(getContext(), ShareDetailActivity.class);
                // The adapter's position is used directly as an index into mList.
                intent.putExtra("share_id", mList.get(position).getData().getShare_id());
                intent.putExtra("from", "FrameActivity");
                // Request code 1; onActivityResult below only delegates to the superclass.
                startActivityForResult(intent, 1);
            }
        };

        mAdapter = new MyShareListAdapter(getContext(),
                mList,
                mItemClickListener,
                onLikeClickListener, onCollectClickListener, data);

        rcvShares.setLayoutManager(new LinearLayoutManager(getContext()));

        rcvShares.setAdapter(mAdapter);

        // Last step because it needs bgaRefreshLayout, which is assigned before initData runs.
        setBgaRefreshLayout();
    }

    public void moveToTop(){
        // rcvShares is null until the first onCreateView, so calling this earlier does nothing.
        if (rcvShares != null) {
            rcvShares.smoothScrollToPosition(0);
        }
    }

    /**
     * 设置刷新布局控制
     */
    private void setBgaRefreshLayout() {
        // Makes this fragment receive the begin-refreshing and begin-loading-more callbacks below.
        bgaRefreshLayout.setDelegate(this);

        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(context, true, true);
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void showInitView(MyInfoPage data) {
        // Pulls the footprint entries out of the page data; the header data is applied whether or
        // not this list is null.
        List<FootPrint.FootPrintInfo> tempList = data.getData().getFootprint().getData();
        // 头部信息
        mAdapter.setHeadData(data);
        // 内容部分
        if (tempList != null) {
            // An empty refresh keeps the old entries. Example: with 10 shown, a refresh returning
            // 0 leaves 10, a refresh returning 5 leaves 5, and a load-more returning 5 gives 15.
            if (isRefresh && (tempList.size() > 0)) {
                mList.clear();
            }

            mList.addAll(mList.size(), tempList);

            mAdapter.setHasImgsData(mList);
        } else {
            // A null entry list clears everything, whatever isRefresh is.
            mList.clear();
        }

        mAdapter.notifyDataSetChanged();

        // 停止 BGARefreshLayout
        bgaRefreshLayout.endRefreshing();
        // One handler serves both refresh and load-more replies, so both indicators are stopped.
        bgaRefreshLayout.endLoadingMore();
    }

    @Override
    public Context getCon() {
        return context;
    }

    @Override
    public void getMyinfoFail() {
        // 停止 BGARefreshLayout
        bgaRefreshLayout.endRefreshing();
        bgaRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Marks the reply as a replacement before the request is sent.
        isRefresh = true;

        minePresenter.getMyInfo("");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;

        // With no entries, or a null last entry, there is no cursor, and returning false tells the
        // layout not to start loading more.
        if (mList.size() > 0 && mList.get(mList.size() - 1) != null) {
            // The last entry's uuid is the cursor for the next page.
            minePresenter.getMyInfo(mList.get(mList.size() - 1).getUuid());
            return true;
        }

        return false;
    }

    /**
     * 延迟一秒后重新加载数据
     */
    public void notifyResume() {
        // Set at once so the delayed reply replaces the list.
        isRefresh = true;

        // Posting to the main looper runs the request on the UI thread after 1000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                minePresenter.getMyInfo("");
            }
        }, 1000);
    }

    /**
     * Assigned in initData before the adapter is built, since the adapter constructor takes both.
     */
    MyShareListAdapter.OnLikeClickListener onLikeClickListener;
    MyShareListAdapter.OnCollectClickListener onCollectClickListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
