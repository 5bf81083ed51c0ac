/*
 * Shows user search results for one catalog and pages them. SearchActivity calls search() with the
 * query. Each request goes to UserSearchPresenter.searchUser with the query, the catalog from the
 * arguments and a cursor: empty for a fresh search, or the last listed user_id when loading more.
 * isRefresh tells searchUserSuccess whether to replace or append results. searchPending holds a
 * search that arrives before onCreateView creates the presenter, and follow/unfollow taps from the
 * adapter go to the presenter.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.teldanex.flower.R;
import com.teldanex.flower.adapter.UserSearchAdapter;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.module.bean.UserSearchBean;
import com.teldanex.flower.presenter.UserSearchPresenter;
import com.teldanex.flower.view.IUserSearchView;
import com.teldanex.flower.view.activity.PersonalInfoActivity;
import com.teldanex.flower.view.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

public class UserSearchFragment extends Fragment implements IUserSearchView, BGARefreshLayout.BGARefreshLayoutDelegate
        , SearchActivity.SearchAction {
    /**
     * True for a fresh search or a pull refresh and false for load-more; searchUserSuccess reads
     * it.
     */
    private boolean isRefresh;
    @BindView(R.id.lv_user_search)
    ListView lvUserSearch;
    @BindView(R.id.tv_empty_search)
    TextView tvEmptySearch;
    @BindView(R.id.bga_user_search)
    BGARefreshLayout bgaUserSearch;
    @BindView(R.id.loading)
    Loading loading;

    private UserSearchAdapter.OnConcernClickLisenter onConcernClickLisenter;
    private UserSearchAdapter adapter;
    /**
     * Kept across view recreation; the adapter and the item click handler read this same list.
     */
    private List<UserSearchBean.UserSearchInfo> userInfoBeanList = new ArrayList<>();
    private UserSearchPresenter userSearchPresenter;
    private int mSearchCatalog;
    /**
     * The last query, reused by pull refresh and load-more.
     */
    private String queryText = "";
    /**
     * Set when search() arrives before onCreateView has created the presenter.
     */
    private boolean searchPending;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Stays 0 when there are no arguments or the key is missing.
            mSearchCatalog = args.getInt("BUNDLE_KEY_SEARCH_CATALOG");
        }
        // Changes the host activity's window: the keyboard starts hidden and the window pans
        // instead of resizing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_search, null);
        ButterKnife.bind(this, view);

        // initData must run before the pending search below because it creates
        // userSearchPresenter.
        initData();

        setBgaRefreshLayout();
        if (searchPending) {
            searchPending = false;
            isRefresh = true;
            userSearchPresenter.searchUser(queryText, mSearchCatalog, "");
        }
        return view;
    }

    private void initData() {
        // Each onCreateView makes a new presenter and adapter, both over the same
        // userInfoBeanList.
        userSearchPresenter = new UserSearchPresenter(this);
        onConcernClickLisenter = new UserSearchAdapter.OnConcernClickLisenter() {
            @Override
            public void addConcern(String user_id, UserSearchAdapter.OnConcernClickCallback onConcernClickCallback) {
                userSearchPresenter.addConcern(user_id, onConcernClickCallback);
            }

            @Override
            public void cancleConcern(String user_id, UserSearchAdapter.OnConcernClickCallback onConcernClickCallback) {
                userSearchPresenter.cancleConcern(user_id, onConcernClickCallback);
            }
        };
        adapter = new UserSearchAdapter(getContext(), userInfoBeanList, onConcernClickLisenter);
        lvUserSearch.setAdapter(adapter);
        lvUserSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added here, so position indexes userInfoBeanList directly.
                startActivity(new Intent().setClass(getContext(), PersonalInfoActivity.class).putExtra("userId", userInfoBeanList.get(position).getUser_id()));
            }
        });
    }

    private void setBgaRefreshLayout() {
        //设置刷新
        bgaUserSearch.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(getContext(), true, true);
        bgaUserSearch.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void searchUserSuccess(UserSearchBean data) {
        // Example: a refresh returning 10 users clears the list and leaves 10, and a load-more
        // returning 5 more gives 15. A null page clears the list on refresh and leaves it
        // unchanged on load-more.
        List<UserSearchBean.UserSearchInfo> tempList = data.getData();
        if (tempList != null) {
            if (isRefresh) {
                userInfoBeanList.clear();
            }
            userInfoBeanList.addAll(userInfoBeanList.size(), tempList);
        } else {
            if (isRefresh) {
                userInfoBeanList.clear();
            }
        }
        // Both the refresh and the load-more indicators are ended whichever one was running, and
        // the empty text follows whether the list is empty.
        adapter.notifyDataSetChanged();
        bgaUserSearch.endLoadingMore();
        bgaUserSearch.endRefreshing();
        loading.setVisibility(View.GONE);
        if(userInfoBeanList.size()==0){
            tvEmptySearch.setVisibility(View.VISIBLE);
        }else{
            tvEmptySearch.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getCon() {
        return getContext();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;
        userSearchPresenter.searchUser(queryText, mSearchCatalog, "");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A request goes out only when the list has a non-null last entry, whose user_id becomes
        // the cursor; the returned flag is true only in that case.
        isRefresh = false;

        boolean hasMore = false;
        if (userInfoBeanList.size() > 0 && userInfoBeanList.get(userInfoBeanList.size() - 1) != null) {
            userSearchPresenter.searchUser(queryText, mSearchCatalog, userInfoBeanList.get(userInfoBeanList.size() - 1).getUser_id());
            hasMore = true;
        }
        return hasMore;
    }

    @Override
    public void search(String content) {
        // isRefresh is set before either path, so the pending or immediate result replaces the
        // list.
        isRefresh = true;
        queryText = content;
        // userSearchPresenter is created only in onCreateView. A search that arrives before then
        // is kept and runs once the view is created.
        if (userSearchPresenter == null) {
            searchPending = true;
            return;
        }
        try {
            userSearchPresenter.searchUser(content, mSearchCatalog, "");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
