/*
 * Shows the user's followed shares in a two-column staggered grid with pull-to-refresh and
 * load-more. The view is inflated and set up by initData only once, and every later onCreateView
 * returns the same view. Requests go through ConcernPresenter, and results come back through
 * showGetConcernShareSuccess or onFailure. The isRefresh flag is set before each request and tells
 * the success callback whether to replace mList or append to it. getData needs concernPresenter,
 * so it must run after onCreateView; notifyUpdate applies ShareDetailActivity's result to the
 * entry saved in position.
 */
package com.teldanex.flower.view.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyConcernRecyclerViewAdapter;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.custom.SpacesItemDecoration;
import com.teldanex.flower.module.bean.ConcernShare;
import com.teldanex.flower.module.bean.ShareBean;
import com.teldanex.flower.presenter.ConcernPresenter;
import com.teldanex.flower.view.IConcernView;
import com.teldanex.flower.view.activity.ShareDetailActivity;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

public class ConcernFragment extends Fragment implements IConcernView,BGARefreshLayout.BGARefreshLayoutDelegate {

    public static final String TAG = "MainActivity";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.loading)
    Loading loading;
    /**
     * Cached root view, so a recreated fragment view reuses the same list, adapter and listeners.
     */
    private View view;

    private List<ShareBean> mList;
    private MyConcernRecyclerViewAdapter mAdapter;
    private StaggeredGridLayoutManager layoutManager;

    private ConcernPresenter concernPresenter;
    /**
     * True makes the next successful response replace mList; false makes it append, as load-more
     * does.
     */
    private boolean isRefresh = true;

    private int itemSpace;//列表项间隔距离

    private boolean firstLoad = true;//是否第一次加载
    /**
     * Index of the last item opened in ShareDetailActivity; notifyUpdate edits, removes or reloads
     * around this entry.
     */
    private int position;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and initialises; later calls hand back the existing
        // view unchanged.
        if(view==null){
            view = inflater.inflate(R.layout.fragment_concern,container,false);
            ButterKnife.bind(this,view);
            // The spacing is about 1/90 of the display width in pixels, so a 900 px wide screen
            // gives about 10 px, and the int cast drops any fraction. itemSpace must be set here,
            // before initData passes it to SpacesItemDecoration.
            Point point = new Point ();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
            // 根据分辨率调整item间的距离
            itemSpace = (int) (point.x * 0.011111111f);
            initData();
        }
        return view;
    }

    //供外部调用，仅在首次调用时加载关注列表数据
    public void getData(){
        // A type 4 login never loads this list. For other logins, only a call made while firstLoad
        // is true sends a request, with a null cursor just like a pull-down refresh.
        if(Repository.getLoginInfo().type!=4){
            if(firstLoad){
                isRefresh = true;
                concernPresenter.reqConcernShare(null);
                firstLoad = false;
            }

        }
    }

    private void initData() {
        // Stays visible until the first success or failure callback hides it.
        loading.setVisibility(View.VISIBLE);
        mList = new ArrayList<>();
        concernPresenter = new ConcernPresenter(this);

        MyConcernRecyclerViewAdapter.OnItemClickListener mItemClickListener = new MyConcernRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is saved before details open, so notifyUpdate can later apply the
                // activity's result to this entry. The request code 1 goes with the start.
                ConcernFragment.this.position = position;
                Intent intent = new Intent(getContext(), ShareDetailActivity.class);
                intent.putExtra("share_id",mList.get(position).getShare_id());
                intent.putExtra("from","FrameActivity");
                startActivityForResult(intent,1);
            }
        };

        MyConcernRecyclerViewAdapter.OnLikeClickListener onLikeClickListener = new MyConcernRecyclerViewAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(String share_id, MyConcernRecyclerViewAdapter.OnLikeClickCallbaack mOnLikeClickCallbaack) {
                // The adapter's callback is handed to the presenter so it can report the like
                // result back to the adapter.
                concernPresenter.addShareLike(share_id,mOnLikeClickCallbaack);
            }
        };

        mAdapter = new MyConcernRecyclerViewAdapter(getContext(),mList,mItemClickListener,onLikeClickListener);

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        //设置item间的间隔
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(itemSpace,false));
        // No gap handling, paired with invalidateSpanAssignments in the scroll listener below.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //初始化下拉刷新及上拉加载控件
        initRefreshLayout();

        // Every scroll-state change recomputes span assignments, and Glide image loading is paused
        // while moving and resumed when idle.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //通过该方法解决滚动时item交换位置 (StaggeredGridLayoutManager的bug)
                layoutManager.invalidateSpanAssignments();

                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE://滚动结束后恢复Glide对图片的加载
                        Glide.with(ConcernFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动时暂停Glide对图片的加载
                        Glide.with(ConcernFragment.this).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动时暂停Glide对图片的加载
                        Glide.with(ConcernFragment.this).pauseRequests();
                        break;
                }

            }
        });
    }

    @Override
    public void showGetConcernShareSuccess(ConcernShare data) {
        // A null share list leaves mList untouched. The empty flag is still updated and the
        // indicators are still stopped.
        List<ShareBean> tempList = data.getShare();
        if(tempList!=null){
            if(isRefresh)//如果是下拉刷新，则清除原有列表数据
                mList.clear();
            // On refresh mList is cleared first, so a reply of 10 items leaves 10 entries. On
            // load-more, 10 items after 20 existing ones give 30.
            mList.addAll(mList.size(),tempList);
            mAdapter.notifyDataSetChanged();
        }
        // The adapter is told whether the list ends up with any item at all.
        if(mList.size()==0){
            mAdapter.notifyData(false);
        }else {
            mAdapter.notifyData(true);
        }
        loading.setVisibility(View.GONE);
        // Both indicators are ended because the same callback serves refresh and load-more.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onFailure() {
        // The loading view is hidden and the refresh indicators stop. The list and isRefresh stay
        // as they are.
        loading.setVisibility(View.GONE);
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    /**
     * 初始化下拉刷新及上拉加载控件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(getContext(), true, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down always restarts from a null cursor and marks the result to replace the list.
        isRefresh = true;
        concernPresenter.reqConcernShare(null);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        // Load-more uses the last item's share_id as the cursor. With an empty list or a null last
        // entry nothing is requested, and false goes back to BGARefreshLayout.
        if(mList.size()>0&&mList.get(mList.size()-1)!=null){
            concernPresenter.reqConcernShare(mList.get(mList.size()-1).getShare_id());
            return true;
        }

        return false;
    }

    @Override
    public Context getCon() {
        return getContext();
    }

    /*更新数据，点赞或删除时需要更新界面内容*/
    public void notifyUpdate(Intent data){
        // Nothing changes unless the list has items, the saved entry is non-null and the adapter
        // exists.
        if(mList != null && mList.size()>0
                && mList.get(position)!=null && mAdapter!=null){
            boolean refreshShare = data.getBooleanExtra("refreshShare",false);
            // refreshShare removes the entry, updateShare reloads the whole list, and otherwise
            // only the like data is copied in.
            if(refreshShare) {
                mList.remove(position);
                mAdapter.notifyItemRemoved(position);
            }else if(data.getBooleanExtra("updateShare",false)){
                // firstLoad is reset so that getData requests the list again.
                firstLoad = true;
                getData();
            }else {
                String likeNum = data.getStringExtra("likeNum");
                String isLike = data.getStringExtra("isLike");
                ShareBean shareBean = mList.get(position);
                shareBean.setLikeNum(likeNum);
                // For a type 4 login the like count is updated but the liked flag is left as it
                // was.
                if(Repository.getLoginInfo().type != 4){
                    shareBean.setIs_like(isLike);
                }
                mAdapter.notifyDataSetChanged();
            }

        }

    }

    public void backToTop(){
        mRecyclerView.smoothScrollToPosition(0);
    }
}
