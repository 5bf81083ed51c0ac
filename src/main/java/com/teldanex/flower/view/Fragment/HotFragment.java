/*
 * Shows shares in a two-column staggered grid, either as the hot feed or, when the argument
 * BUNDLE_KEY_SEARCH_CATALOG is 1, as search results that wait for search() to be called.
 * HotPresenter sends every request and answers through the IHotView callbacks, which merge each
 * page into mList, the same list the adapter draws from. Before each request the isRefresh flag is
 * set, and the callback reads it to decide whether to replace the list or append to it.
 * Pull-to-refresh and load-more come from BGARefreshLayout. The hot feed pages by the last_time
 * cursor from the previous response, and search pages by the share_id of the last item.
 */
package com.teldanex.flower.view.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyHotRecyclerViewAdapter;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.custom.SpacesItemDecoration;
import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.NewestShare;
import com.teldanex.flower.module.bean.ShareBean;
import com.teldanex.flower.presenter.HotPresenter;
import com.teldanex.flower.view.IHotView;
import com.teldanex.flower.view.activity.SearchActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

public class HotFragment extends Fragment implements IHotView,
        BGARefreshLayout.BGARefreshLayoutDelegate, SearchActivity.SearchAction {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;

    @BindView(R.id.ll_no_current)
    LinearLayout llNoCurrent;//没有内容

    @BindView(R.id.tv_empty_search)
    TextView tvEmptySearch;//没有搜索内容

    @BindView(R.id.loading)
    Loading loading;

    public static final String TAG = "MainActivity";

    /**
     * Cached root view, so a later onCreateView returns it without inflating, binding or loading
     * again.
     */
    private View view;

    private MyHotRecyclerViewAdapter mAdapter;//适配器
    private HotPresenter hotPresenter;

    private int itemSpace;//设置瀑布流item间隙

    /**
     * Set only in onCreate, before onCreateView builds the adapter that receives it; it picks
     * which request refresh and load-more send.
     */
    private boolean isSearchShare;//判断是否是搜索
    /**
     * Passed unchanged to every search request.
     */
    private int mSearchCatalog;//搜索类别
    /**
     * The adapter holds this instance, so it is only cleared or appended to, never reassigned, and
     * each change is followed by a notify call.
     */
    private List<ShareBean> mList;//数据源
    private StaggeredGridLayoutManager layoutManager;//布局管理
    /**
     * Index of the item last opened in the detail screen; notifyUpdate edits or removes that item.
     */
    private int position;
    /**
     * Paging cursor from the last hot response; it is 0 when the response carries an empty value.
     */
    private int last_time;
    //表示是刷新还是加载更多
    private boolean isRefresh = true;
    /**
     * Last search text, reused by refresh and load-more in search mode.
     */
    private String queryText = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment stays in hot-feed mode.
        Bundle bundle = getArguments();
        //判断是否是搜索
        if (bundle != null) {
            mSearchCatalog = bundle.getInt("BUNDLE_KEY_SEARCH_CATALOG");
            if (mSearchCatalog == 1) {
                isSearchShare = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_hot, container, false);
            ButterKnife.bind(this, view);
            Point point = new Point();
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getSize(point);
            //瀑布流item间隙为屏幕宽度的1/90
            float dis = (float) 1 / 90;
            // A 900 px wide screen gives 900 * (1/90) = 10 px between items; the cast truncates
            // any fraction.
            itemSpace = (int) (point.x * dis);
            // itemSpace must be known before initData adds the item decoration, and getData needs
            // the presenter that initData creates.
            initData();
            if (!isSearchShare) {
                getData();
            }
        }
        return view;
    }


    /**
     * 获取数据
     */
    public void getData() {
        // Always asks from cursor 0, unlike pull-to-refresh, which passes last_time.
        isRefresh = true;
        hotPresenter.reqHotShare(0, "refresh");

    }

    /**
     * 初始化数据
     */
    private void initData() {
        mList = new ArrayList<ShareBean>();
        hotPresenter = new HotPresenter(this);
        MyHotRecyclerViewAdapter.OnItemClickListener mItemClickListener = new MyHotRecyclerViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int p) {
                // Recorded so notifyUpdate knows which item the detail screen changed.
                position = p;
                Intent intent = new Intent(getContext(), ShareDetailActivity.class);
                intent.putExtra("share_id", mList.get(p).getShare_id());
                intent.putExtra("from", "FrameActivity");
                // onActivityResult here only calls super; the changed item is applied through
                // notifyUpdate.
                startActivityForResult(intent, 1);
            }
        };
        MyHotRecyclerViewAdapter.OnLikeClickListener onLikeClickListener = new MyHotRecyclerViewAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(String shareId, MyHotRecyclerViewAdapter.OnLikeClickCallbaack onLikeClickCallbaack) {
                // The adapter's callback goes to the presenter so the like result can be reported
                // back to that row.
                hotPresenter.addShareLike(shareId, onLikeClickCallbaack);
            }
        };
        mAdapter = new MyHotRecyclerViewAdapter(getContext(), mList, isSearchShare, mItemClickListener,
                onLikeClickListener);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(itemSpace, false));
        // GAP_HANDLING_NONE keeps the manager from moving items between columns by itself.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //刷新
        initRefreshLayout();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动状态变化时重新分配列，并按状态暂停或恢复图片加载
                layoutManager.invalidateSpanAssignments();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(HotFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(HotFragment.this).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //滑动中
                        Glide.with(HotFragment.this).pauseRequests();
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //最新花语-返回
    @Override
    public void showGetHotShareSuccess(NewestShare share) {
        // A non-numeric value makes Integer.valueOf throw NumberFormatException here.
        last_time = TextUtils.isEmpty(share.getLast_time()) ? 0 : Integer.valueOf(share.getLast_time());
        List<ShareBean> tempList = share.getShare();
        if (tempList != null) {
            // A refresh clears the old items only when the new page has items, so an empty refresh
            // keeps the current grid; load-more always appends.
            if (isRefresh && tempList.size() > 0) {
                mList.clear();
            }
            // Inserting at mList.size() appends, e.g. 20 items plus a page of 10 gives 30.
            mList.addAll(mList.size(), tempList);
            mAdapter.notifyDataSetChanged();
        }
        // The no-content view follows the merged list, not only the new page.
        if (mList.size() == 0) {
            llNoCurrent.setVisibility(View.VISIBLE);
        } else {
            llNoCurrent.setVisibility(View.GONE);
        }

        loading.setVisibility(View.GONE);
        //停止刷新
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }


    @Override
    public void showGetBannerSuccess(Banner banner) {

    }


    @Override
    public void onFailure() {
        // On failure the list and empty views are left as they were; only the progress indicators
        // stop.
        loading.setVisibility(View.GONE);
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }


    /**
     * 初始化刷新框架
     */
    private void initRefreshLayout() {

        mRefreshLayout.setDelegate(this);

        //       自定义刷新框架
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(getContext(), true, true);

        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Set before the request so the callback replaces the list instead of appending.
        isRefresh = true;
        if (isSearchShare) {
            search(queryText);
        } else {
            // Passes the stored cursor, unlike getData, which starts from 0.
            hotPresenter.reqHotShare(last_time, "refresh");
        }

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Tells the result callbacks to append this page.
        isRefresh = false;
        if (isSearchShare) {
            // Search pages by the last item's share_id. With an empty list no request is sent and
            // false is returned so the layout does not wait for a result.
            if (mList.size() > 0 && mList.get(mList.size() - 1) != null)
                hotPresenter.getSearchList(queryText, mSearchCatalog, mList.get(mList.size() - 1).getShare_id());
            else
                return false;
        } else {
            hotPresenter.reqHotShare(last_time, "load");

        }
        return true;
    }

    @Override
    public Context getcon() {
        return getContext();
    }

    @Override
    public void showSearchShares(NewestShare share) {
        // In search mode a refresh clears the list even when no results come back, so a search
        // with no hits shows the empty-search text.
        List<ShareBean> tempList = share.getShare();
        if (tempList != null) {
            if (isRefresh) {
                mList.clear();
            }
            mList.addAll(mList.size(), tempList);
        } else if (isRefresh){
            mList.clear();
        }
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        loading.setVisibility(View.GONE);
        // The empty-search text follows the whole merged list.
        if (mList.size() == 0) {
            tvEmptySearch.setVisibility(View.VISIBLE);
        } else {
            tvEmptySearch.setVisibility(View.GONE);
        }
    }

    /**
     * 更新数据
     *
     * @param data
     */
    public void notifyUpdate(Intent data) {
        // Returns early if initData has not run or the clicked slot holds null.
        if (mList == null || mList.get(position) == null || mAdapter == null) return;
        // If the detail screen reports the share as gone, the item is removed from the list.
        boolean refreshShare = data.getBooleanExtra("refreshShare", false);
        if (refreshShare) {
            mList.remove(position);
            mAdapter.notifyItemRemoved(position + 1);
        } else {
            boolean updateShare = data.getBooleanExtra("updateShare", false);
            // updateShare triggers a full reload from cursor 0 instead of a local edit.
            if (updateShare) {
                getData();
            } else {
                // Otherwise the like count and like state from the detail screen are copied into
                // the item in place.
                String likeNum = data.getStringExtra("likeNum");
                String isLike = data.getStringExtra("isLike");
                ShareBean share = mList.get(position);
                share.setLikeNum(likeNum);
                //登录类型为4时不修改点赞状态
                if (Repository.getLoginInfo().type != 4) {
                    share.setIs_like(isLike);
                }
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void search(String content) {
        // Each new search starts from the first page with an empty share_id cursor and replaces
        // the list.
        isRefresh = true;
        queryText = content;
        // hotPresenter is created in initData, so a call before the view exists throws
        // NullPointerException, which is printed and ignored.
        try {
            hotPresenter.getSearchList(content, mSearchCatalog, "");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回顶部
     */
    public void backToTop() {
        // Scrolls the grid back to its first item with animation.
        mRecyclerView.smoothScrollToPosition(0);
    }
}
