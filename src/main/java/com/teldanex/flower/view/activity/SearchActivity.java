/*
 * Shows a search box over three tabbed result pages, each a fragment that is cast to SearchAction
 * to receive the query. Typing or submitting goes through doSearch, which stores the trimmed text
 * in mSearchText and posts mSearchRunnable on the ViewPager. The post is delayed one second for
 * typing and runs at once on submit, and the runnable then searches only the fragment of the
 * current page. Switching pages reruns the stored query. initData fills mPagerItems before
 * initLisenter sets the adapter, and the adapter keeps those entries pointing at the fragments the
 * pager actually attaches.
 */
package com.teldanex.flower.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.utils.ScreenUtils;
import com.teldanex.flower.view.Fragment.GoodsListFragment;
import com.teldanex.flower.view.Fragment.NewestFragment;
import com.teldanex.flower.view.Fragment.UserSearchFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * The argument key under which each page fragment receives its catalog number.
     */
    public static final String BUNDLE_KEY_SEARCH_CATALOG = "BUNDLE_KEY_SEARCH_CATALOG";
    /**
     * The share, user and goods pages get catalog numbers 1, 2 and 3 respectively.
     */
    private static final int CATALOG_SHARE = 1;
    private static final int CATALOG_USER = CATALOG_SHARE + 1;
    private static final int CATALOG_GOODS = CATALOG_USER + 1;
    /**
     * Passed as both margin arguments to ScreenUtils.setIndicator.
     */
    private static final int TAB_MARGIN_DIP = 15;
    /**
     * Holds the last trimmed query; when it is empty, no search runs and the pager stays hidden.
     */
    private String mSearchText;
    /**
     * Holds the title and fragment for each tab in tab order; instantiateItem overwrites the
     * fragment half with the instance actually attached.
     */
    private List<Pair<String, Fragment>> mPagerItems;
    @BindView(R.id.sv_view_searcher)
    SearchView svViewSearcher;
    @BindView(R.id.tab_layout_search)
    TabLayout tabLayoutSearch;
    @BindView(R.id.vp_search)
    ViewPager vpSearch;
    @BindView(R.id.view_root)
    LinearLayout viewRoot;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.search_edit_frame)
    LinearLayout mLayoutEditFrame;
    @BindView(R.id.search_mag_icon)
    ImageView mSearchIcon;
    @BindView(R.id.search_src_text)
    EditText mViewSearchEditor;
    /**
     * Reads mSearchText when it runs, not when it is posted, and searches only the page shown at
     * that moment.
     */
    private Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(mSearchText)) {
                // The cast requires every page fragment to implement SearchAction; any other
                // fragment would throw ClassCastException here.
                SearchAction action = (SearchAction) mPagerItems.get(vpSearch.getCurrentItem()).second;
                action.search(mSearchText);
            }
        }
    };

    /**
     * Implemented by the page fragments to run a query against their own content.
     */
    public interface SearchAction {
        void search(String query);
    }

    /**
     * Set once in the static block and stays false if the property lookup throws.
     */
    private static boolean isMiUi = false;

    static {
        try {
            // Reads a system property through reflection on a hidden platform class, then compares
            // the returned string with "V6" using String.compareTo.
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            final Method getString = systemProperties.getDeclaredMethod("get", String.class);
            final String miVer = (String) getString.invoke(systemProperties,
                    "ro.miui.ui.version.name");
            isMiUi = miVer.compareTo("V6") >= 0;
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless isMiUi is true. Otherwise it looks up the dark-status-bar flag in
     * MiuiWindowManager$LayoutParams and the window's setExtraFlags method by reflection. Any
     * reflection failure is only printed.
     */
    public void setStatusBarDarkMode(boolean darkmode) {
        if (!isMiUi) {
            return;
        }
        final Class<? extends Window> clazz = getWindow().getClass();
        try {
            @SuppressWarnings("rawtypes") final Class layoutParams = Class
                    .forName("android.view.MiuiWindowManager$LayoutParams");
            final Field field = layoutParams
                    .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            final int darkModeFlag = field.getInt(layoutParams);
            final Method extraFlagField = clazz.getMethod("setExtraFlags",
                    int.class, int.class);
            // The flag is always passed as the mask, so true sets that bit and false clears it.
            extraFlagField.invoke(getWindow(), darkmode ? darkModeFlag : 0,
                    darkModeFlag);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // initData must run before initLisenter because the adapter set there reads mPagerItems.
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        vpSearch.addOnPageChangeListener(this);
        setStatusBarDarkMode(true);
        mViewSearchEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        mViewSearchEditor.setHintTextColor(ContextCompat.getColor(this,R.color.color_b7b7b7));
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) mSearchIcon.getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which lets the search icon take its content's
        // width.
        params.width=-2;
        mSearchIcon.setLayoutParams(params);
        LinearLayout.LayoutParams params1= (LinearLayout.LayoutParams) mLayoutEditFrame.getLayoutParams();
        params1.setMargins(0,0,0,0);
        mLayoutEditFrame.setLayoutParams(params1);
    }

    private void initLisenter() {
        tvSearchCancel.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
        // Returning true consumes the close event, so the SearchView skips its default close
        // handling.
        svViewSearcher.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });
        // doSearch's return tells the SearchView whether the text was handled; blank text reports
        // false.
        svViewSearcher.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return doSearch(query, false);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return doSearch(newText, true);
            }

        });
        vpSearch.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mPagerItems.get(position).second;
            }

            @Override
            public int getCount() {
                return mPagerItems.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mPagerItems.get(position).first;
            }

            // After recreation the pager may return a restored fragment instead of the one made in
            // initData, so storing it here lets mSearchRunnable reach the fragment actually on
            // screen.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mPagerItems.set(position, new Pair<>(mPagerItems.get(position).first, fragment));
                return fragment;
            }
        });
        // A limit of 3 with three pages keeps every tab's fragment alive, so none of the stored
        // entries go stale while switching tabs.
        vpSearch.setOffscreenPageLimit(3);
        tabLayoutSearch.setupWithViewPager(vpSearch);

        ScreenUtils.setIndicator(this, tabLayoutSearch, TAB_MARGIN_DIP, TAB_MARGIN_DIP);
    }

    private void initData() {
        mPagerItems = new ArrayList<>();
        // Adding order fixes the pager positions mSearchRunnable indexes: 0 share, 1 user, 2
        // goods.
        mPagerItems.add(new Pair<>("分享", instantiate(NewestFragment.class, CATALOG_SHARE)));
        mPagerItems.add(new Pair<>("用户", instantiate(UserSearchFragment.class, CATALOG_USER)));
        mPagerItems.add(new Pair<>("商品", instantiate(GoodsListFragment.class, CATALOG_GOODS)));
    }

    private boolean doSearch(String query, boolean fromTextChange) {
        boolean rets = false;
        mSearchText = query.trim();
        // Cancelling before posting means only the latest call's search can fire. Example: typing
        // 'ab' posts a run for one second later, and typing 'c' 300 ms after cancels it and posts
        // a new one that searches 'abc'.
        vpSearch.removeCallbacks(mSearchRunnable);
        // Blank text hides the pager and returns false; otherwise the pager is shown and true is
        // returned.
        if (TextUtils.isEmpty(mSearchText)) {
            vpSearch.setVisibility(View.GONE);
        } else {
            vpSearch.setVisibility(View.VISIBLE);
            vpSearch.postDelayed(mSearchRunnable, fromTextChange ? 1000 : 0);
            rets = true;
        }
        return rets;
    }

    private Fragment instantiate(Class<? extends Fragment> clazz, int catalog) {
        Bundle arg = new Bundle();
        arg.putInt(BUNDLE_KEY_SEARCH_CATALOG, catalog);
        // Creates the fragment by class name with a bundle carrying its catalog number as
        // arguments.
        return Fragment.instantiate(this, clazz.getName(), arg);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reruns the stored query with no delay, so a newly selected page shows results for the
        // same text.
        if (!TextUtils.isEmpty(mSearchText)) {
            doSearch(mSearchText, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
