/*
 * Shows a pull-to-refresh list of goods. It either loads the plain goods list or, when the
 * arguments select catalog 3, runs searches started through search(). Results arrive through the
 * IGoodsAroundView callbacks, which write into goodsInfoList (the same list object the adapter was
 * given) and then notify the adapter. The isRefresh flag, set before each request, decides whether
 * a result replaces the list or is appended to it. initView must run before any request, because
 * it creates the presenter.
 */
package com.teldanex.flower.view.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.teldanex.flower.R;
import com.teldanex.flower.adapter.GoodsAroundListAdapter;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.module.bean.GoodsInfo;
import com.teldanex.flower.module.bean.GoodsInfoList;
import com.teldanex.flower.presenter.GoodsAroundPresenter;
import com.teldanex.flower.view.IGoodsAroundView;
import com.teldanex.flower.view.activity.GoodsDetailActivity;
import com.teldanex.flower.view.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

public class GoodsListFragment extends Fragment implements IGoodsAroundView, BGARefreshLayout.BGARefreshLayoutDelegate, SearchActivity.SearchAction {

    @BindView(R.id.lv_discount_around)
    ListView lvDiscountAround;
    @BindView(R.id.bga_discount_around)
    BGARefreshLayout bgaDiscountAround;
    @BindView(R.id.ll_discount_good_empty)
    LinearLayout llDiscountGoodEmpty;
    @BindView(R.id.tv_empty_search)
    TextView tvEmptySearch;
    @BindView(R.id.loading)
    Loading loading;
    @BindView(R.id.activity_discount_arround)
    LinearLayout activityDiscountArround;

    private GoodsAroundPresenter goodsAroundPresenter;
    private GoodsAroundListAdapter goodsAroundListAdapter;
    /**
     * The single backing list: the adapter is given this object, clicks index into it, and
     * load-more reads its last item. It is therefore changed in place and never reassigned.
     */
    private List<GoodsInfo> goodsInfoList = new ArrayList<>();
    /**
     * True makes the next result replace the list; false, which only load-more sets, makes the
     * result append.
     */
    private boolean isRefresh;//是否是刷新哦
    private boolean isSearch;//是否开启搜索
    private int mSearchCatalog;//搜索类型哦
    /**
     * Starts empty so that, in search mode, onViewCreated sends no request until search() has
     * stored a query; refresh and load-more resend it.
     */
    private String queryText = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the catalog stays 0 and the fragment loads the plain list; only
            // catalog 3 switches to search mode. The catalog is passed with every search request.
            mSearchCatalog = args.getInt("BUNDLE_KEY_SEARCH_CATALOG");
            if(mSearchCatalog == 3){
                isSearch = true;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView creates the presenter, so it must come before the requests below.
        initView();
        initLisenter();
        isRefresh = true;
        // In search mode only a query stored by an earlier search() loads here; otherwise the
        // first request comes from search().
        if(!isSearch) {
            // The first load passes "1", whereas a pull-to-refresh passes an empty string.
            goodsAroundPresenter.getGoodsList("1");
        } else if (!queryText.isEmpty()) {
            goodsAroundPresenter.getGoodsSearch(queryText, mSearchCatalog, "");
        }
    }


    private void initLisenter() {
        lvDiscountAround.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                intent.setClass(getContext(), GoodsDetailActivity.class);
                // The click position indexes goodsInfoList directly, relying on the adapter
                // showing that list in the same order.
                intent.putExtra("good_uuid",goodsInfoList.get(position).getUuid());
                startActivity(intent);

            }
        });
    }

    private void initView() {
        goodsAroundPresenter = new GoodsAroundPresenter(this);
        goodsAroundListAdapter = new GoodsAroundListAdapter(getContext(), goodsInfoList);
        lvDiscountAround.setAdapter(goodsAroundListAdapter);
        setBgaRefreshLayout();
    }

    private void setBgaRefreshLayout() {
        //设置代理
        bgaDiscountAround.setDelegate(this);
        // 实例化下拉刷新和上拉加载的布局
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(getContext(), true, true);
        //设置自定义刷新头部
        bgaDiscountAround.setRefreshViewHolder(refreshViewHolder);
    }

    /*
    刷新界面
    */
    private void refreshView() {
        // Shared tail for the plain-list path and for failures: it shows the empty panel when no
        // goods remain, hides the loading view, and ends both refresh and load-more, so whichever
        // gesture started the request stops its indicator.
        if (goodsInfoList.size() == 0) {
            llDiscountGoodEmpty.setVisibility(View.VISIBLE);
        } else {
            llDiscountGoodEmpty.setVisibility(View.GONE);
        }

        loading.setVisibility(View.GONE);


        bgaDiscountAround.endRefreshing();
        bgaDiscountAround.endLoadingMore();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Marks the result to replace the list. Search mode resends the current query; otherwise
        // the plain list is requested with an empty string.
        isRefresh = true;
        if(isSearch){
            goodsAroundPresenter.getGoodsSearch(queryText, mSearchCatalog,"");
        }else{
            goodsAroundPresenter.getGoodsList("");
        }

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        if(isSearch){
            // Paging sends the uuid of the last item as the cursor. With an empty list or a null
            // last item, no request is sent and false is returned.
            if (goodsInfoList.size() > 0 && goodsInfoList.get(goodsInfoList.size() - 1) != null) {
                goodsAroundPresenter.getGoodsSearch(queryText, mSearchCatalog,goodsInfoList.get(goodsInfoList.size() - 1).getUuid());
            }
        }else{
            if (goodsInfoList.size() > 0 && goodsInfoList.get(goodsInfoList.size() - 1) != null) {
                goodsAroundPresenter.getGoodsList(goodsInfoList.get(goodsInfoList.size() - 1).getUuid());
            }
        }
        // The return value tells BGARefreshLayout whether a load was started. For example, with 20
        // items and a non-null last item, the request uses the uuid of item 19 and true is
        // returned.
        return goodsInfoList.size() > 0 && goodsInfoList.get(goodsInfoList.size() - 1) != null;
    }

    @Override
    public void showGoodsList(GoodsInfoList result) {

        loading.setVisibility(View.GONE);
        List<GoodsInfo> tempList;
        tempList = result.getData();
        if (tempList != null) {
            // A refresh that brings an empty list keeps the current items; only non-empty data
            // replaces them. Null data leaves the list and the adapter untouched, but refreshView
            // still resets the indicators. The result itself must be non-null.
            if (isRefresh && tempList.size() > 0) {
                goodsInfoList.clear();
            }
            // Inserting at size() appends, so load-more results follow the existing items.
            goodsInfoList.addAll(goodsInfoList.size(), tempList);
            goodsAroundListAdapter.notifyDataSetChanged();
        }
        refreshView();
    }

    @Override
    public void showGoodsSearch(GoodsInfoList result) {
        List<GoodsInfo> tempList;
        tempList = result.getData();
        if (tempList != null) {
            // Unlike showGoodsList, a refresh clears the list even when the data is empty or null,
            // so a search with no hits leaves the list empty and shows tvEmptySearch.
            if (isRefresh) {
                goodsInfoList.clear();
            }
            goodsInfoList.addAll(goodsInfoList.size(), tempList);
        } else {
            if (isRefresh) {
                goodsInfoList.clear();
            }
        }
           // This path resets the loading view and both indicators itself instead of calling
           // refreshView, so it toggles tvEmptySearch rather than the empty panel.
           goodsAroundListAdapter.notifyDataSetChanged();
           loading.setVisibility(View.GONE);
           if (goodsInfoList.size() == 0) {
               tvEmptySearch.setVisibility(View.VISIBLE);
           } else {
               tvEmptySearch.setVisibility(View.GONE);
           }
           bgaDiscountAround.endRefreshing();
           bgaDiscountAround.endLoadingMore();

    }

    @Override
    public Context getCon() {
        // Fragment.getContext() returns null while the fragment is not attached.
        return getContext();
    }

    @Override
    public void getGoodsListFail() {
        // A failure leaves the list as it was and only resets the indicators and the empty panel.
        refreshView();
    }

    @Override
    public void search(String content) {
        // The query is stored before the request, so it survives the case handled below.
        isRefresh = true;
        queryText = content;
        try{
            goodsAroundPresenter.getGoodsSearch(content,mSearchCatalog,"");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
