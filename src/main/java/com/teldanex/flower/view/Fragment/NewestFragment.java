/*
 * Shows shares in a two-column staggered grid: either the newest feed or, when the arguments carry
 * search catalog 1, search results. NewestPresenter is created in initData on the first
 * onCreateView. getData starts the feed once, and search starts a query; a search that arrives
 * before the presenter exists is held in searchPending and replayed after initData.
 * Pull-to-refresh reloads and load-more passes the last share id as a cursor. isRefresh decides
 * whether showGetNewestShareSuccess or showSearchShares replaces or appends to mList. Taps open
 * ShareDetailActivity and record position, so notifyUpdate can remove, reload or patch that entry
 * from the returned Intent.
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
import com.teldanex.flower.adapter.MyNewestRecyclerViewAdapter;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.custom.SpacesItemDecoration;
import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.NewestShare;
import com.teldanex.flower.module.bean.ShareBean;
import com.teldanex.flower.presenter.NewestPresenter;
import com.teldanex.flower.view.INewestView;
import com.teldanex.flower.view.activity.SearchActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

public class NewestFragment extends Fragment implements INewestView, BGARefreshLayout.BGARefreshLayoutDelegate, SearchActivity.SearchAction {
    public static final String TAG = "MainActivity";

    /**
     * Bound in onCreateView before initData runs, so every view field below is set by the time
     * initData and the callbacks use it.
     */
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView      mRecyclerView;

    @BindView(R.id.loading)
    Loading loading;

    @BindView(R.id.ll_no_current)
    LinearLayout llNoCurrent;

    @BindView(R.id.tv_empty_search)
    TextView tvEmptySearch;

    /**
     * One ninetieth of the screen width in pixels, truncated; a 1000 px wide screen gives 11.
     */
    private int itemSpace;                                      // 条目间距
    /**
     * Created in initData and shared with the adapter, so it is null until the first onCreateView.
     */
    private List<ShareBean> mList;                              // 数据源数组
    private MyNewestRecyclerViewAdapter mAdapter;               // 首页拿到的数据进行适配布局
    private View view;

    private NewestPresenter newestPresenter;

    /**
     * True makes the next reply replace mList, false makes it append; set by refresh, load-more,
     * search and getData.
     */
    private boolean isRefresh = true;                           // 用于判断是刷新还是加载更多的标识
    private StaggeredGridLayoutManager layoutManager;           // 瀑布流的gridlayoutmanager;
    /**
     * Index of the entry last opened in the detail screen; notifyUpdate edits this entry.
     */
    private int position;                                       // 进入详情的position

    /**
     * Lets getData send only one feed request until notifyUpdate sets it back to true.
     */
    private boolean firstLoad = true;

    private boolean isSearchShare;      // 判断是不是从搜索结果进入的加载逻辑，如果是加载更多需要调动不同的搜索结果加载更多接口
    private String queryText = "";   // 搜索关键字
    private int mSearchCatalog;       // 搜索类别
    private boolean searchPending;    // search() came before onCreateView created the presenter

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Only catalog 1 switches on search mode, but the catalog value is passed with every
        // search request.
        if (args != null) {
            mSearchCatalog = args.getInt("BUNDLE_KEY_SEARCH_CATALOG");
            if (mSearchCatalog == 1) {
                isSearchShare = true;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The View is kept, so binding, sizing and initData happen once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_newest, container, false);
            ButterKnife.bind(this, view);

            Point point = new Point();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
            // Worked out before initData because the item decoration there reads itemSpace.
            itemSpace = (int) (point.x * 0.011111111f); // 1/90；

            initData();
            // The presenter now exists, so a search that came in earlier is sent with the stored
            // queryText.
            if (searchPending) {
                searchPending = false;
                search(queryText);
            }
        }


        return view;
    }

    /**
     * A null cursor requests the feed; it needs initData to have run, because newestPresenter is
     * created there.
     */
    public void getData() {
        if (firstLoad) {
            isRefresh = true;
            newestPresenter.reqNewestShare(null);

            firstLoad = false;
        }

    }

    /**
     * 初始化数据和点击事件
     */
    private void initData() {

        // Stays visible until a feed reply, a search reply or a failure hides it.
        loading.setVisibility(View.VISIBLE);

        mList = new ArrayList<>();

        newestPresenter = new NewestPresenter(this);

        // 列表点击监听
        MyNewestRecyclerViewAdapter.OnItemClickListener mItemClickListener = new MyNewestRecyclerViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                NewestFragment.this.position = position;
                Intent intent = new Intent(getContext(), ShareDetailActivity.class);
                // The adapter position indexes mList directly.
                intent.putExtra("share_id", mList.get(position).getShare_id());
                intent.putExtra("from", "FrameActivity");
                startActivityForResult(intent, 1);
            }
        };

        // 点赞按钮监听事件
        MyNewestRecyclerViewAdapter.OnLikeClickListener onLikeClickListener = new MyNewestRecyclerViewAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(String share_id, MyNewestRecyclerViewAdapter.OnLikeClickCallbaack callbaack) {

                newestPresenter.addShareLike(share_id, callbaack);

            }
        };

        mAdapter = new MyNewestRecyclerViewAdapter(getContext(),
                 mList,
                isSearchShare,
                mItemClickListener, onLikeClickListener);
        // Two columns, scrolling vertically.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(itemSpace, false));
        // With GAP_HANDLING_NONE, items are not moved between columns on their own; the scroll
        // listener below asks for span assignments to be worked out again instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);// 瀑布流的交错显示的方式
        mRecyclerView.setItemAnimator((new DefaultItemAnimator()));
        initRefreshLayout();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Runs on every scroll-state change, so column gaps are recalculated when
                // scrolling starts and stops.
                layoutManager.invalidateSpanAssignments();


                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:    // 滚动状态停止
                        // 停止滚动时恢复加载图片
                        Glide.with(NewestFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 滚动状态中
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(NewestFragment.this).pauseRequests();
                        break;
                }

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void showGetNewestShareSuccess(NewestShare data) {
        List<ShareBean> tempList = data.getShare();

        if (tempList != null) {
            // An empty refresh keeps the old entries. Example: with 20 shown, a refresh returning
            // 0 keeps 20, a refresh returning 8 leaves 8, and a load-more returning 8 gives 28.
            if (isRefresh && (tempList.size() > 0)) {
                mList.clear();
            }

            mList.addAll(mList.size(), tempList);

            // Only reached when the reply carried a list; a null list leaves mList and the adapter
            // as they were.
            mAdapter.notifyDataSetChanged();
        }

        // The placeholder follows the merged list size, so it is also shown when a first load
        // returns nothing.
        if(mList.size() == 0) {
            llNoCurrent.setVisibility(View.VISIBLE);
        } else {
            llNoCurrent.setVisibility(View.GONE);
        }

        loading.setVisibility(View.GONE);

        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void showGetBannerSuccess(Banner data) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // Ends the loading spinner and both refresh indicators, whichever request failed.
        loading.setVisibility(View.GONE);
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    /**
     * 设置刷新布局控制
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);

        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(getContext(), true, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * 下拉刷新，重新加载第一页数据
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;

        // In search mode a pull re-runs the stored query instead of the feed.
        if (isSearchShare) {
            search(queryText);
        } else {
            newestPresenter.reqNewestShare(null);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;

        // Both modes page with the last share id as the cursor; search mode also sends the query
        // and catalog.
        if (isSearchShare) {
            if(mList.size() > 0 && mList.get(mList.size() - 1) != null) {
                newestPresenter.getSearchList(queryText, mSearchCatalog, mList.get(mList.size() - 1).getShare_id());
                return true;
            }
        } else {
            if(mList.size() > 0 && mList.get(mList.size() - 1) != null) {
                newestPresenter.reqNewestShare(mList.get(mList.size() - 1).getShare_id());
                return true;
            }
        }

        // Reached when mList is empty or its last entry is null, so no load-more starts.
        return false;
    }

    @Override
    public Context getcon() {
        // Gives the presenter the fragment's current Context, which is null while the fragment is
        // detached.
        return getContext();
    }

    @Override
    public void showSearchShares(NewestShare data) {
        List<ShareBean> tempList = data.getShare();

        if(tempList != null) {
            // Unlike the feed, a search refresh clears even when the reply list is empty. Example:
            // 12 shown, a refresh returning 0 leaves 0, while a null list during load-more keeps
            // 12.
            if(isRefresh) {
                mList.clear();
            }

            mList.addAll(mList.size(), tempList);
        } else if(isRefresh) {
            mList.clear();
        }

        mAdapter.notifyDataSetChanged();

        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();

        loading.setVisibility(View.GONE);

        // The empty-search text is shown whenever the merged list is empty.
        if(mList.size() == 0) {
            tvEmptySearch.setVisibility(View.VISIBLE);
        } else {
            tvEmptySearch.setVisibility(View.GONE);
        }
    }

    /**
     * 点赞更新数据
     * @param data 详情页返回的数据
     */
    public void notifyUpdate(Intent data) {
        // Uses the position recorded by the last item tap and needs initData to have created mList
        // and mAdapter.
        if(mList != null && mList.get(position) != null && mAdapter != null) {
            boolean refreshShare = data.getBooleanExtra("refreshShare", false);

            if (refreshShare) {
                // Drops the opened entry; notifyItemRemoved updates only that cell.
                mList.remove(position);

                mAdapter.notifyItemRemoved(position);
            } else if (data.getBooleanExtra("updateShare", false)){
                // Resetting firstLoad lets getData send the feed request again, and getData sets
                // isRefresh, so the reply replaces the list.
                firstLoad = true;
                getData();
            } else {
                // Otherwise only the like count and, when the login type is not 4, the like state
                // are copied from the string extras.
                String likeNum = data.getStringExtra("likeNum");
                String isLike = data.getStringExtra("isLike");

                ShareBean shareBean = mList.get(position);

                shareBean.setLikeNum(likeNum);

                if(!(Repository.getLoginInfo().type == 4)){
                    shareBean.setIs_like(isLike);
                }

                mAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 搜索接口
     */
    @Override
    public void search(String content) {
        // isRefresh and queryText are stored before the presenter check, so a replay from
        // onCreateView uses this query.
        isRefresh = true;
        queryText = content;
        // newestPresenter is created in initData, so a search before the first onCreateView is
        // kept and runs once the view is created.
        if (newestPresenter == null) {
            searchPending = true;
            return;
        }
        try {
            // Starts a new query with the stored catalog; load-more later puts the last share id
            // in this third argument.
            newestPresenter.getSearchList(content, mSearchCatalog,
                    "");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void backToTop() {
        // Needs mRecyclerView, which is bound in the first onCreateView.
        mRecyclerView.smoothScrollToPosition(0);
    }
}
