/*
 * Shows a pull-to-refresh list, loaded page by page, for the user in the userId extra. The type
 * extra picks either the accounts that user follows (1) or that user's followers (2). initData
 * builds the title, adapter and refresh layout, then asks FansPresenter for the first page. The
 * presenter answers through showGetConcernSuccess, which fills concernList, the list shown by the
 * adapter. The isRefresh flag, set by the refresh and load-more callbacks, tells that method
 * whether to replace rows or append them. Follow and unfollow actions from the adapter go to the
 * same presenter.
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
import com.teldanex.flower.adapter.MyConcernAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.module.bean.Concern;
import com.teldanex.flower.module.bean.ConcernBackInfo;
import com.teldanex.flower.presenter.FansPresenter;
import com.teldanex.flower.view.IFansView;

import java.util.ArrayList;

public class ConcernActivity extends BaseActivity implements IFansView,BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_concern)
    RecyclerView listConcern;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.ll_no_current)
    LinearLayout llNoCurrent;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private FansPresenter fansPresenter;
    private String userId;
    private int type;
    private MyConcernAdapter myConcernAdapter;
    /**
     * Shared by reference with the adapter, so it is only changed in place and then followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Concern> concernList;
    /**
     * Starts false, so the first page requested from initData is appended to the still-empty list.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concern);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        userId = getIntent().getStringExtra("userId");
        // type falls back to 1 when the extra is missing. Values other than 1 or 2 leave the title
        // unset and load nothing.
        type = getIntent().getIntExtra("type",1);
        // Compares the stored person's id with the extra. A null userId extra yields false and so
        // takes the other-user title.
        boolean myUserId = Repository.getPersonInfo().getUserId().equals(userId);
        String title = "";
        if (myUserId){
            title = "我";
        }else {
            title = "Ta";
        }
        tvBack.setText("");
        if (type == 1){
            tvTitle.setText(title + "的关注");
            tvNoData.setText(R.string.no_concern);
        }else if (type == 2){
            tvTitle.setText(title + "的粉丝");
            tvNoData.setText(R.string.no_fans);
        }
        fansPresenter = new FansPresenter(this);
        concernList = new ArrayList<>();

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Passes the adapter's callback through unchanged, so the presenter can report the outcome
        // of each follow or unfollow request back to the adapter.
        MyConcernAdapter.OnViewClickListener concernListener = new MyConcernAdapter.OnViewClickListener() {
            @Override
            public void addConcern(String user_id, MyConcernAdapter.OnConcernClickCallback onConcernClickCallback) {
                fansPresenter.addConcern(user_id,onConcernClickCallback);
            }

            @Override
            public void cancleConcern(String user_id, MyConcernAdapter.OnConcernClickCallback onConcernClickCallback) {
                fansPresenter.cancleConcern(user_id,onConcernClickCallback);
            }
        };

        // The adapter takes userId and type as well as the list, so it is built only after both
        // extras are read.
        myConcernAdapter = new MyConcernAdapter(this,userId,type,concernList, concernListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listConcern.setLayoutManager(layoutManager);
        listConcern.setAdapter(myConcernAdapter);

        initRefreshLayout();
        getData();
    }

    /**
     * Requests the first page with an empty cursor. Nothing is fetched when userId is null or
     * empty.
     */
    private void getData() {
        if (!TextUtils.isEmpty(userId)){
            if (type == 1){
                fansPresenter.getConcernData(userId,"");
            }else if (type == 2){
                fansPresenter.getFansData(userId,"");
            }
        }
    }

    @Override
    public void showGetConcernSuccess(ConcernBackInfo data) {
        if (data.getList() != null){
            // A refresh clears the list, even when it returned no rows, and load-more results are
            // always appended.
            if (isRefresh){
                concernList.clear();
            }
            // Inserting at size() appends. For example, 20 rows plus a 20-row page gives 40 on
            // load-more, but only 20 after a refresh cleared the list.
            concernList.addAll(concernList.size(),data.getList());
            myConcernAdapter.notifyDataSetChanged();
            // The empty-state view and the color_f0 background appear only when the merged list
            // has no rows.
            if (concernList.size() == 0){
                llNoCurrent.setVisibility(View.VISIBLE);
                llBackground.setBackgroundColor(getResources().getColor(R.color.color_f0));
            }else {
                llNoCurrent.setVisibility(View.GONE);
                llBackground.setBackgroundColor(getResources().getColor(R.color.color_white));
            }
            // Both indicators are stopped, because the response does not record whether a refresh
            // or a load-more started it.
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }else {
            // With no list in the response, the empty-state view is shown and both indicators are
            // stopped.
            llNoCurrent.setVisibility(View.VISIBLE);
            llBackground.setBackgroundColor(getResources().getColor(R.color.color_f0));
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }

    }


    private void initRefreshLayout(){
        mRefreshLayout.setDelegate(this);

        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(this, true, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setIsShowLoadingMoreView(false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Marks the next response as a replacement, then requests the first page again with the
        // same type dispatch as getData.
        isRefresh = true;
        if (!TextUtils.isEmpty(userId)){
            if (type == 1){
                fansPresenter.getConcernData(userId,"");
            }else if (type == 2){
                fansPresenter.getFansData(userId,"");
            }
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses the uuid of the last loaded row as the cursor for the next page. For example, with
        // 40 rows, the 40th row's uuid is sent.
        isRefresh = false;
        if (concernList.size() > 0 && concernList.get(concernList.size() - 1) != null){
            if (type == 1){
                fansPresenter.getConcernData(userId,concernList.get(concernList.size() - 1).getUuid());
            }else if (type == 2){
                fansPresenter.getFansData(userId,concernList.get(concernList.size() - 1).getUuid());
            }
            // Returning true tells the layout a load is under way. Returning false, for an empty
            // list or a null last row, ends load-more without any request.
            return true;
        }else {
            return false;
        }
    }
}
