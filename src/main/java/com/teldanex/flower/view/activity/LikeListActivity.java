/*
 * Shows the users who liked one share, with an empty-state panel when there are none. onCreate
 * binds the views, and initData reads the "share_id" and "like_num" extras, wires the adapter and
 * refresh layout, and requests the likes through LikePresenter. A successful reply arrives in
 * showGetLikeDataSuccess, which fills the list and switches the empty panel and background color.
 * A failure arrives in onFailure, which only stops the refresh animation. Pull-to-refresh repeats
 * the same request with isRefresh set, so that the reply replaces the list.
 */
package com.teldanex.flower.view.activity;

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

import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyLikeAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.module.bean.ShareDetailPrise;
import com.teldanex.flower.presenter.LikePresenter;
import com.teldanex.flower.view.ILikeView;

import java.util.ArrayList;

/**
 * 点赞列表
 */

public class LikeListActivity extends BaseActivity implements ILikeView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_like)
    RecyclerView listLike;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_no_current)
    LinearLayout llNoCurrent;
    @BindView(R.id.ll_background)
    LinearLayout ll_background;


    /**
     * Shared with the adapter by reference; here it is only cleared or appended to, each time
     * followed by notifyDataSetChanged.
     */
    private ArrayList<ShareDetailPrise.PriseBean> likeList;
    private MyLikeAdapter myLikeAdapter;
    private LikePresenter likePresenter;
    /**
     * Every request is skipped while this is null or empty.
     */
    private String share_id;
    /**
     * Once set by a pull-to-refresh, it stays true until a load-more call resets it.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        share_id = getIntent().getStringExtra("share_id");
        String like_num=getIntent().getStringExtra("like_num");

        tvBack.setText("");
        // A missing like_num extra is concatenated as the text null.
        tvTitle.setText("点赞列表(" +like_num+")");

        likePresenter = new LikePresenter(this);
        likeList = new ArrayList<>();

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Follow and unfollow taps are passed to the presenter with the adapter's callback, which
        // receives the result.
        MyLikeAdapter.OnLikeAdapterViewClickListener likeListener= new MyLikeAdapter.OnLikeAdapterViewClickListener() {
            @Override
            public void addConcern(String user_id, MyLikeAdapter.OnConcernClickCallback onConcernClickCallback) {
                likePresenter.addConcern(user_id,onConcernClickCallback);
            }

            @Override
            public void cancleConcern(String user_id, MyLikeAdapter.OnConcernClickCallback onConcernClickCallback) {
                likePresenter.cancleConcern(user_id,onConcernClickCallback);
            }
        };

        myLikeAdapter = new MyLikeAdapter(this, likeList,likeListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listLike.setLayoutManager(layoutManager);
        listLike.setAdapter(myLikeAdapter);
        initRefreshLayout();
        getLikeData();

    }

    private void getLikeData() {
        // Without a share id no request is made, so the list, empty panel and background keep
        // their layout defaults.
        if (!TextUtils.isEmpty(share_id)) {
            likePresenter.getLikeData(share_id);
        }
    }

    @Override
    public void showGetLikeDataSuccess(ShareDetailPrise data) {
        if (data.getList() != null) {
            // An empty refresh reply keeps the existing rows; only a non-empty one clears them
            // first.
            if (isRefresh && data.getList().size() > 0) {
                likeList.clear();
            }
            likeList.addAll(likeList.size(), data.getList());
            myLikeAdapter.notifyDataSetChanged();

            // Emptiness is judged on the merged list, so the panel appears only when nothing is
            // held at all.
            if(likeList.size()==0){
                llNoCurrent.setVisibility(View.VISIBLE);
                ll_background.setBackgroundColor(getResources().getColor(R.color.color_f0));
            }else {
                llNoCurrent.setVisibility(View.GONE);
                ll_background.setBackgroundColor(getResources().getColor(R.color.color_white));
            }

            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }else {
            // A null list shows the empty panel and the color_f0 background even if older rows are
            // still held.
            llNoCurrent.setVisibility(View.VISIBLE);
            ll_background.setBackgroundColor(getResources().getColor(R.color.color_f0));
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onFailure() {
        // A failure leaves the list and the empty panel as they are and only stops the animations.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }


    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(this, true, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setIsShowLoadingMoreView(false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;
        if (!TextUtils.isEmpty(share_id)) {
            likePresenter.getLikeData(share_id);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        return false;

    }


}
