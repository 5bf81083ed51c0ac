/*
 * Shows a ranked list of users who contributed likes to one user, plus a footer describing the
 * current viewer's own entry. onCreate binds the views, and initData then reads the intent extras,
 * wires the adapter and refresh layout, and asks the presenter for the first page at offset 0. The
 * presenter answers through showGetContrabuteSuccess or onFailure, and both stop any refresh or
 * load-more animation. The flags isRefresh and loadFooter are set by the refresh-layout callbacks;
 * they decide whether a reply replaces the list and whether the footer is redrawn.
 */
package com.teldanex.flower.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyContrabuteAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.module.bean.Contrabute;
import com.teldanex.flower.module.bean.ContrabuteBackInfo;
import com.teldanex.flower.presenter.LikeContrabutePresenter;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.view.ILikeContrabuteView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞贡献
 *
 */

public class LikeContrabuteActivity extends BaseActivity implements ILikeContrabuteView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_user_wear)
    ImageView mIvUserWear;
    @BindView(R.id.iv_user_img)
    ImageView mIvUserImg;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.tv_my_num)
    TextView mTvMyNum;
    @BindView(R.id.footer)
    RelativeLayout mFooter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;

    /**
     * Built with this activity as its view; every page request and follow action goes through it.
     */
    private LikeContrabutePresenter mLikeContrabutePresenter;
    private MyContrabuteAdapter mMyContrabuteAdapter;
    /**
     * Shared with the adapter by reference, so changes appear only after notifyDataSetChanged.
     */
    private List<Contrabute> mList;
    /**
     * User whose contributors are listed, read from the "user_id" extra and sent with every page
     * request.
     */
    private String mUser_id;
    /**
     * True after a pull-to-refresh, so that a non-empty reply replaces mList instead of being
     * appended to it.
     */
    private boolean isRefresh = false;
    /**
     * Lets showFooterData fill the footer; it is cleared once a non-null own entry has been shown
     * and set again on each pull-to-refresh.
     */
    private boolean loadFooter = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_contrabute);
        // Binding must come first because initData uses the bound views immediately.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTvBack.setText("");
        String contabute_num = getIntent().getStringExtra("contabute_num");
        mUser_id = getIntent().getStringExtra("user_id");
        // The count is taken straight from the "contabute_num" extra; a missing extra is
        // concatenated as the text null.
        mTvTitle.setText("点赞贡献榜(" + contabute_num + "人)");
        mLikeContrabutePresenter = new LikeContrabutePresenter(this);
        mList = new ArrayList<>();

        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       // Follow and unfollow taps from a row are passed to the presenter along with the adapter's
       // callback, which then receives the outcome.
       MyContrabuteAdapter.OnViewClickListener clickListener= new MyContrabuteAdapter.OnViewClickListener() {
            @Override
            public void addConcern(String user_id, MyContrabuteAdapter.OnConcernClickCallback onConcernClickCallback) {
                mLikeContrabutePresenter.addConcern(user_id,onConcernClickCallback);
            }

            @Override
            public void cancleConcern(String user_id, MyContrabuteAdapter.OnConcernClickCallback onConcernClickCallback) {
                mLikeContrabutePresenter.cancleConcern(user_id,onConcernClickCallback);
            }
        };
        mMyContrabuteAdapter = new MyContrabuteAdapter(this, mList,clickListener);
        LinearLayoutManager LayoutManager = new LinearLayoutManager(this);
        LayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(LayoutManager);
        mRecyclerView.setAdapter(mMyContrabuteAdapter);
        initRefreshLayout();
        // The first page is requested while isRefresh is still false, so it is appended to the
        // empty list.
        getdata();
    }

    private void getdata() {
        mLikeContrabutePresenter.getContrabute(mUser_id, 0);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(this, true, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setIsShowLoadingMoreView(false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh asks for offset 0 again and re-enables the footer, so the viewer's own entry
        // is redrawn from the new data.
        isRefresh = true;
        loadFooter =true;
        mLikeContrabutePresenter.getContrabute(mUser_id, 0);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        // The offset is the number of rows already held: with 20 rows loaded, the request starts
        // from 20.
        mLikeContrabutePresenter.getContrabute(mUser_id, mList.size());
        return false;
    }


    @Override
    public void showGetContrabuteSuccess(ContrabuteBackInfo data) {
        List<Contrabute> tempList = data.getData();
        // The footer is handled before the list, even when the reply's list part is null.
        showFooterData(data.getMy());
        if (tempList != null) {
            // An empty refresh reply leaves the old rows in place; only a non-empty one clears
            // them first.
            if (isRefresh && tempList.size() > 0) {
                mList.clear();
            }
            mList.addAll(mList.size(), tempList);
            mMyContrabuteAdapter.notifyDataSetChanged();
        }
        // Both end calls run on every reply because the same handler serves refresh and load-more.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    private void showFooterData(ContrabuteBackInfo.MyContrabute myContrabute) {

        // Once loadFooter is false, later pages leave the footer as it is, even if their own entry
        // is null.
        if( loadFooter) {
            if (myContrabute != null) {
                mFooter.setVisibility(View.VISIBLE);
                // A fixed query suffix is appended to the avatar URL, and the image is drawn
                // cropped to a circle.
                Glide.with(this)
                        .load(myContrabute.getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                        .transform(new GlideCircleTransform(this))
                        .into(mIvUserImg);
                // A null or empty headwear value hides the overlay image instead of loading it.
                if (TextUtils.isEmpty(myContrabute.getHeadwear())) {
                    mIvUserWear.setVisibility(View.GONE);
                } else {
                    mIvUserWear.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(myContrabute.getHeadwear() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                            .into(mIvUserWear);
                }
                // A null or empty nickname falls back to the some_one string resource.
                String s= TextUtils.isEmpty(myContrabute.getNickname())? getResources().getString(R.string.some_one):myContrabute.getNickname();
                mTvNickName.setText(s);
                mTvLikeNum.setText(myContrabute.getLike_num());
                mTvMyNum.setText(myContrabute.getSort());
                loadFooter = false;
            } else {
                // A null own entry hides the footer but leaves loadFooter true, so a later reply
                // can still fill it.
                mFooter.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure() {
        // A failure only stops the animations; mList and the footer keep their current contents.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }
}
