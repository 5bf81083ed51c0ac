/*
 * Shows the user's collected items in a swipeable list with pull-to-refresh, paging and
 * swipe-to-delete. onCreate binds the views, builds the list and asks CollectionPresenter for the
 * first page. The presenter answers through the ICollectionView callbacks, which update
 * collectList and the adapter. The isRefresh flag is shared between the request triggers and
 * showGetMyCollectSuccess, and it decides whether a result replaces or extends the rows. Deleting
 * takes two steps: a swipe-menu tap sends the request, and the row goes away only when the success
 * callback arrives.
 */
package com.teldanex.flower.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyCollectAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.module.bean.Collect;
import com.teldanex.flower.module.bean.CollectBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.CollectionPresenter;
import com.teldanex.flower.utils.PxdipUtils;
import com.teldanex.flower.view.ICollectionView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity serves as its own refresh-layout delegate and swipe-menu click listener, so every
 * list event is handled below.
 */
public class CollectionActivity extends BaseActivity implements ICollectionView, BGARefreshLayout.BGARefreshLayoutDelegate, OnSwipeMenuItemClickListener{
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.list_collect)
    SwipeMenuRecyclerView listCollect;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_no_current)
    LinearLayout llNoCurrent;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    private List<Collect> collectList;
    private MyCollectAdapter myCollectAdapter;
    private CollectionPresenter collectionPresenter;
    /**
     * Position of the row whose delete the server has just confirmed.
     */
    private int deleteItemPosition;
    /**
     * Pull-down refresh and onActivityResult set this to true, and load-more sets it to false; it
     * stays true until the next load-more, while the first load leaves it false and so appends
     * onto the empty list.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("我的收藏");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionActivity.this.finish();
            }
        });

        // The presenter is built with this view, so its results come back through
        // showGetMyCollectSuccess and showDeleteCollectSuccess.
        collectionPresenter = new CollectionPresenter(this);
        collectList = new ArrayList<>();
        myCollectAdapter = new MyCollectAdapter(this, collectList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listCollect.setLayoutManager(layoutManager);
        listCollect.setAdapter(myCollectAdapter);
        // swipeMenuCreator is a field initializer, so it is already assigned here: fields are set
        // when the activity is constructed, before onCreate runs.
        listCollect.setSwipeMenuCreator(swipeMenuCreator);
        listCollect.setSwipeMenuItemClickListener(this);
        initRefreshLayout();
        // The first load passes an empty id, as refresh does; load-more passes the last row's
        // collect id instead.
        collectionPresenter.getMyCollect("");

    }


    @Override
    public void showGetMyCollectSuccess(CollectBackInfo data) {
        // If the list is null, the rows stay as they were and only the empty placeholder and its
        // background are shown.
        if(data.getList()!=null){
            // Rows are cleared on every refresh; every other result is appended after the
            // existing rows.
            if(isRefresh){
                collectList.clear();
            }
            // Inserting at index size() appends, so with 10 rows held and 10 received, the new
            // rows take positions 10 to 19.
            collectList.addAll(collectList.size(), data.getList());
            myCollectAdapter.notifyDataSetChanged();
            // The placeholder depends on the merged list, so a refresh that returns an empty list
            // also shows it.
            if(collectList.size()==0){
                llNoCurrent.setVisibility(View.VISIBLE);
                llBackground.setBackgroundColor(getResources().getColor(R.color.color_f0));
            }else{
                llNoCurrent.setVisibility(View.GONE);
                llBackground.setBackgroundColor(getResources().getColor(R.color.color_white));
            }
        }else{
            llNoCurrent.setVisibility(View.VISIBLE);
            llBackground.setBackgroundColor(getResources().getColor(R.color.color_f0));
        }

        // Both spinners are stopped whatever request caused this callback, since the callback
        // cannot tell refresh from load-more.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void showDeleteCollectSuccess(SimpleBackInfo data, String collect_id) {
        // The row is found by the id its request sent, since the list may have changed since the
        // swipe.
        for (Collect collect : collectList) {
            if (collect_id.equals(collect.getCollect_id())) {
                deleteItemPosition = collectList.indexOf(collect);
                collectList.remove(deleteItemPosition);
                myCollectAdapter.notifyItemRemoved(deleteItemPosition);
                // The break is required: removing from collectList inside a for-each would make
                // the next iteration throw ConcurrentModificationException. If no id matches, the
                // list is left unchanged.
                break;
            }
        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each row gets one right-side delete item, sized 63 by 165 dp through
            // PxdipUtils.dip2px.
            SwipeMenuItem deleteItem = new SwipeMenuItem(CollectionActivity.this)
                    .setBackgroundDrawable(R.color.color_ff4c83)
                    .setImage(null)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(PxdipUtils.dip2px(CollectionActivity.this, 63))
                    .setHeight(PxdipUtils.dip2px(CollectionActivity.this, 165));
            swipeRightMenu.addMenuItem(deleteItem);
            swipeRightMenu.setScrollerDuration(200);
        }
    };

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(this, true, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // The layout's own load-more footer is hidden, but onBGARefreshLayoutBeginLoadingMore is
        // still used to page.
        mRefreshLayout.setIsShowLoadingMoreView(false);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;
        collectionPresenter.getMyCollect("");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        // Example: with 3 rows, the request uses the collect id of the row at index 2, and the
        // server's reply is appended after it.
        if(collectList.size()>0){
            if(collectList.get(collectList.size()-1)!=null){
                collectionPresenter.getMyCollect(collectList.get(collectList.size()-1).getCollect_id());
                return true;
            }
        }
        // Nothing is requested when the list is empty or its last row is null, and false is
        // returned to the layout.
        return false;
    }

    @Override
    public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
        // menuPosition and direction are ignored because the menu has only one item;
        // adapterPosition indexes collectList directly.
        collectionPresenter.deleteCollect(collectList.get(adapterPosition).getCollect_id());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 4 with the refreshCollect extra set to true reloads from the start as a
        // refresh, which clears the rows first.
        if (resultCode == 4) {
            boolean refreshCollect = data.getBooleanExtra("refreshCollect", false);
            if (refreshCollect) {
                isRefresh = true;
                collectionPresenter.getMyCollect("");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
