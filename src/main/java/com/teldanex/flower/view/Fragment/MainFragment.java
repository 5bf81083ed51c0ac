/*
 * Shows the main feed screen: a banner carousel above a two-column staggered grid of shares, with
 * six category tabs, pull-to-refresh and load-more. Tab selection, pull-to-refresh and the
 * detail-screen result all call getData, which picks a presenter request from the static TYPE. The
 * presenter answers through showGetHotShareSuccess, showGetShareSuccess, showGetBannerSuccess or
 * onFailure, which fill mList, notify the adapter and end the refresh state. mIsRefreshing is set
 * before a request and cleared in those callbacks; while it is true, touches on the list are
 * swallowed. Scrolling moves the banner, search bar, message area and loading view by changing top
 * margins, within a limit that notifyResume sets.
 */
package com.teldanex.flower.view.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyMainRecyclerViewAdapter;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.custom.SpacesItemDecoration;
import com.teldanex.flower.custom.banner.MyBannerImageLoader;
import com.teldanex.flower.module.bean.BannerInfo;
import com.teldanex.flower.module.bean.ConcernShare;
import com.teldanex.flower.module.bean.NewestShare;
import com.teldanex.flower.module.bean.ShareBean;
import com.teldanex.flower.module.loginCache.LoginInfo;
import com.teldanex.flower.presenter.MainPresenter;
import com.teldanex.flower.utils.PxdipUtils;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.IMainView;
import com.teldanex.flower.view.activity.BannerToNetActivity;
import com.teldanex.flower.view.activity.GoodsDetailActivity;
import com.teldanex.flower.view.activity.SearchActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主架构Fragment
 */
public class MainFragment extends Fragment implements IMainView, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Current category, shared by every instance because it is static, so it also survives view
     * recreation. getData and load-more switch on it, and only the values HOT to MAN start a
     * request.
     */
    public static int TYPE = 0;
    //发现类型 热门
    public static final int HOT = 0;
    //发现类型 关注
    public static final int CONCERN = 1;
    //发现类型 搭配
    public static final int COLLOCATION = 2;
    //发现类型 美妆
    public static final int MAKEUP = 3;
    //发现类型 生活
    public static final int LIFE = 4;
    //发现类型 男生
    public static final int MAN = 5;

    public static final String TAG = "MainActivity";
    //控件
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_search)
    RelativeLayout mLlSearch;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.fl_message)
    FrameLayout flMessage;

    //变量
    private boolean isRefresh = true;
    /**
     * Created in initData with this fragment as its view; every feed, banner, like and duration
     * request goes through it.
     */
    private MainPresenter mMainPresenter;
    private MyMainRecyclerViewAdapter mMainAdapter;
    /**
     * Backing list handed to the adapter. A refresh clears and refills it in place, and load-more
     * appends to it, so the adapter keeps reading the same object.
     */
    private List<ShareBean> mList;
    /**
     * Banner entries in the same order as mImages. showBanner replaces this list with the response
     * list, and a carousel click at position p reads entry p - 1.
     */
    private List<BannerInfo> mBannerList;
    /**
     * Host context captured in onAttach, which throws unless the host implements
     * OnFragmentInteractionListener.
     */
    private Context context;
    /**
     * Grid spacing in pixels, derived from the screen width in onCreateView.
     */
    private int itemSpace;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Largest distance in pixels the header moves up while scrolling. notifyResume sets it to 170
     * dp for login type 4 and 120 dp otherwise; it is 0 until then.
     */
    private int maxY;
    private ArrayList<String> mImages;
    /**
     * Set only after a banner response with images is shown, and later responses are then ignored.
     * Responses without images return early and leave it false, so a later response is processed
     * again.
     */
    private boolean bannerLoaded = false;
    @BindView(R.id.iv_img_background)
    ImageView ivImgBackground;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_line3)
    ImageView ivLine3;
    @BindView(R.id.ll_banner)
    LinearLayout mLlBanner;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;
    @BindView(R.id.et_searcher)
    EditText et_searcher;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private boolean mHasContent = true;//Banner是否有内容，如果有则展示，否则置空，用于计算位移实现灵活组装
    private int position;//保存当前分享位置用于最后shareActivity返回时定位分享位置

    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Refreshed only in notifyResume and null until then; the null checks below treat null like
     * any login type other than 4.
     */
    private LoginInfo mLoginInfo;
    /**
     * True while a request is running. The list's touch listener returns this value, so touches
     * are consumed until a success or failure callback clears it.
     */
    private boolean mIsRefreshing = false;
    /**
     * Start time of the current tab in whole seconds since the epoch; countModuleDuration measures
     * from here and then resets it.
     */
    private long moduleDuration;
    private int mOldTabPosition;//上个选中的tab位置

    /**
     * Keeps the context only if the host implements the listener interface; otherwise attaching
     * fails with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            this.context = context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflated once and kept across onCreateView calls, so the bound views, adapter and loaded
     * data survive when the fragment's view is recreated.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view and loads data; later calls reuse the cached view
        // and only set the search listeners again.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_main, container, false);
            ButterKnife.bind(this, view);
            Point point = new Point();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
            // The factor is about one ninetieth of the screen width. For example, 1080 px ×
            // 0.011111111 ≈ 11.99999, which the int cast truncates to 11 px. This value must exist
            // before initData adds the item decoration.
            itemSpace = (int) (point.x * 0.011111111f);
            // Starts timing the first tab, so countModuleDuration has a start time on the first
            // switch.
            moduleDuration = System.currentTimeMillis() / 1000;
            // initData must run before getData, because getData uses the presenter that initData
            // creates.
            initData();
            getData();
        }
        // Runs on every call. Setting a click or focus listener again replaces the earlier one, so
        // repeated calls don't stack handlers.
        initListener();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mMainPresenter = new MainPresenter(this);
        mList = new ArrayList<>();
        // A click on a grid item saves its position and opens the share detail for a result
        // (request code 1). onActivityResult then updates or removes that item.
        MyMainRecyclerViewAdapter.OnViewClickListener onItemClickListener = new MyMainRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MainFragment.this.position = position;
                Intent intent = new Intent(getContext(), ShareDetailActivity.class);
                // position indexes mList directly. The adapter index is position + 1, because a
                // header row comes before the items.
                intent.putExtra("share_id", mList.get(position).getShare_id());
                intent.putExtra("from", "FrameActivity");
                startActivityForResult(intent, 1);
            }

            @Override
            public void onLikeClick(String share_id, MyMainRecyclerViewAdapter.OnLikeClickCallbaack callbaack) {
                // Passes the adapter's callback to the presenter along with the share id.
                mMainPresenter.addShareLike(share_id, callbaack);
            }
        };
        mMainAdapter = new MyMainRecyclerViewAdapter(getcon(), mList, onItemClickListener);

        //设置布局管理器
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, items don't shift between columns on their own. The scroll
        // listener calls invalidateSpanAssignments on each scroll-state change instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMainAdapter);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(itemSpace, true));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        initRefreshLayout();
        initTab();
        initBanner();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes which column each item belongs to whenever scrolling starts, settles
                // or stops.
                layoutManager.invalidateSpanAssignments();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滚动停止 重新加载图片
                        Glide.with(MainFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖拽时暂停图片加载
                        Glide.with(MainFragment.this).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //拖拽过后暂停图片加载
                        Glide.with(MainFragment.this).pauseRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header offset comes from item 0's position, not from dy. dy only triggers
                // the update, and calls with no vertical change are skipped.
                if (dy != 0) {
                    moveNagivation(dy);
                }
            }
        });
        // Runs after every layout pass. When the list is pushed down (top > 0), the banner follows
        // that offset. For a login type other than 4, when the banner has images, the message area
        // is kept 10 dp below the list's top; for example, top 300 px at density 3 gives a margin
        // of 330 px.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int top = mRecyclerView.getTop();
                if (top > 0) {
                    moveBanner(top);
                }
                if (mLoginInfo != null && mLoginInfo.type == 4) {
                    //游客没有意义
                } else {
                    if (mHasContent) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) flMessage.getLayoutParams();
                        lp.topMargin = PxdipUtils.dip2px(context, 10) + top;
                        flMessage.setLayoutParams(lp);
                    }
                }
            }
        });
        // Returning true consumes the touch, so the list can't be scrolled or tapped while a
        // request is running.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mIsRefreshing;
            }
        });
    }

    /**
     * Sets up the carousel with empty lists; showBanner fills the images later and starts the
     * carousel.
     */
    private void initBanner() {
        mBannerList = new ArrayList<>();
        mImages = new ArrayList<>();
        //设置Banner样式
        mBanner.setBannerStyle(4);
        //设置图片加载器
        mBanner.setImageLoader(new MyBannerImageLoader());
        //设置Banner过渡效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置图片和标题的集合
        mBanner.setImages(mImages);
        //设置是否自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播间隔
        mBanner.setDelayTime(4000);
        //设置指示器位置
        mBanner.setIndicatorGravity(7);
        //设置Banner点击监听
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            // The click position is used as 1-based, so position 1 opens mBannerList entry 0. The
            // size check keeps a position past the end of the list from being read.
            @Override
            public void OnBannerClick(int position) {
                //防止没有Banner显示的时候 - 空数据
                if (mBannerList != null && position - 1 < mBannerList.size() && mBannerList.get(position - 1) != null) {
                    //设置事件
                    clickBanner(mBannerList.get(position - 1));
                }
            }
        });
    }


    /**
     * Tab positions 0 to 5 match HOT to MAN, so the selected position is stored directly as TYPE.
     */
    private void initTab() {
        mTabLayout.addTab(mTabLayout.newTab().setText("热门"), 0);
        mTabLayout.addTab(mTabLayout.newTab().setText("关注"), 1);
        mTabLayout.addTab(mTabLayout.newTab().setText("搭配"), 2);
        mTabLayout.addTab(mTabLayout.newTab().setText("美妆"), 3);
        mTabLayout.addTab(mTabLayout.newTab().setText("生活"), 4);
        mTabLayout.addTab(mTabLayout.newTab().setText("男生"), 5);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For login type 4, the follow tab (position 1) isn't loaded. A login prompt is
                // shown, and message 2 reselects the previous tab one second later, using the
                // position that onTabUnselected stored.
                if (mLoginInfo != null && mLoginInfo.type == 4 && tab.getPosition() == 1) {
                    //游客点击了关注，使用反馈
                    new UIManager(context).visitorToLogin();
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    // Message 1 calls getData after one second. Until the response arrives, the
                    // loading view is shown and list touches are blocked.
                    TYPE = tab.getPosition();
                    mLlLoading.setVisibility(View.VISIBLE);
                    mIsRefreshing = true;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // TabLayout reports the unselected tab before the newly selected one. So when a
                // message from onTabSelected is handled, this field holds the tab just left.
                mOldTabPosition = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initListener() {
        ivImgBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击输入框跳转到搜索页面
                startActivity(new Intent().setClass(context, SearchActivity.class));
            }
        });
        et_searcher.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                //第一次这个输入框不获取焦点，点击后输入框获取焦点并同事跳转到搜索
                if (b) {
                    startActivity(new Intent().setClass(context, SearchActivity.class));
                    // Clearing focus at once lets the next tap gain focus again and open the
                    // search screen again.
                    et_searcher.clearFocus();
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Message 1 loads the current
     * tab and records time spent on the previous tab; message 2 reselects the previous tab.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getData();
                // Runs after the request starts. mOldTabPosition still holds the tab that was
                // left, so its time is the one reported.
                countModuleDuration();
            } else if (msg.what == 2) {
                //使用延迟模拟Tab再次选中
                if (mTabLayout.getTabAt(mOldTabPosition) != null) {
                    mTabLayout.getTabAt(mOldTabPosition).select();
                }
            }
        }
    };

    /**
     * 上一个选中模块的时长
     */
    private void countModuleDuration() {
        // Only tabs 2 to 5 are reported, sent as module index tab - 1. For example, leaving tab 3
        // after 90 seconds sends ("2", "90"). The start time is reset in every case, so time on
        // tabs 0 and 1 is never added to the next report.
        if (mMainPresenter != null && mOldTabPosition != HOT && mOldTabPosition != CONCERN) {
            long newDuration = System.currentTimeMillis() / 1000;
            long duration = newDuration - moduleDuration;
            mMainPresenter.countModuleDuration(String.valueOf(mOldTabPosition - 1), String.valueOf(duration));
        }
        moduleDuration = System.currentTimeMillis() / 1000;
    }

    /**
     * Loads the first page for TYPE. With isRefresh true, the success callbacks replace mList
     * instead of appending. HOT passes 0 as its time cursor, the other tabs pass null as their
     * share cursor, and tabs 2 to 5 map to categories 1 to 4.
     */
    public void getData() {
        isRefresh = true;
        switch (TYPE) {
            case HOT:
                mMainPresenter.reqHotShare(0, "refresh");
                break;
            case CONCERN:
                mMainPresenter.reqConcernShare(null);
                break;
            case COLLOCATION:
                mMainPresenter.reqOtherShare(null, 1, "refresh");
                break;
            case MAKEUP:
                mMainPresenter.reqOtherShare(null, 2, "refresh");
                break;
            case LIFE:
                mMainPresenter.reqOtherShare(null, 3, "refresh");
                break;
            case MAN:
                mMainPresenter.reqOtherShare(null, 4, "refresh");
                break;
        }
    }

    //下拉刷新
    private void initRefreshLayout() {
        // This fragment receives both the pull-to-refresh and the load-more callbacks.
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(getContext(), true, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    //刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Blocks list touches until a success or failure callback ends the refresh.
        mIsRefreshing = true;
        getData();
    }

    /**
     * Paging cursor for the hot tab, taken from the last hot response. It is 0 when that response
     * had none.
     */
    private int last_time;

    //加载更多
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //获取到更多数据，mList中最后一个位置的share_id
        mIsRefreshing = true;
        // Append mode: the success callbacks add to mList instead of clearing it.
        isRefresh = false;
        // With no items, or a null last item, there is no cursor. The refresh state is cleared and
        // false is returned, which tells BGARefreshLayout no load-more started. Otherwise HOT
        // pages by last_time and the other tabs by the last item's share_id.
        if (mList.size() > 0 && mList.get(mList.size() - 1) != null) {
            String fromConcern = mList.get(mList.size() - 1).getShare_id();
            switch (TYPE) {
                case HOT:
                    mMainPresenter.reqHotShare(last_time, "load");
                    break;
                case CONCERN:
                    mMainPresenter.reqConcernShare(fromConcern);
                    break;
                case COLLOCATION:
                    mMainPresenter.reqOtherShare(fromConcern, 1, "load");
                    break;
                case MAKEUP:
                    mMainPresenter.reqOtherShare(fromConcern, 2, "load");
                    break;
                case LIFE:
                    mMainPresenter.reqOtherShare(fromConcern, 3, "load");
                    break;
                case MAN:
                    mMainPresenter.reqOtherShare(fromConcern, 4, "load");
                    break;
            }
            // True means loading has started, and a success or failure callback must end it with
            // endLoadingMore.
            return true;
        } else {
            mIsRefreshing = false;
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4 is handled. That branch reads extras from data, so data must be
        // non-null with that code.
        switch (resultCode) {
            // The size check makes sure the saved position still names an item, for example after
            // a refresh made the list shorter.
            case 4:
                //进入详情刷新数据
                if (mList != null && mList.size() >= position + 1) {
                    if (mMainAdapter != null) {
                        boolean refreshShare = data.getBooleanExtra("refreshShare", false);
                        if (refreshShare) {
                            // refreshShare removes the item that was opened. The adapter is told
                            // index position + 1 because of the header row.
                            mList.remove(position);
                            //从header+1开始删除
                            mMainAdapter.notifyItemRemoved(position + 1);
                        } else {
                            boolean updateShare = data.getBooleanExtra("updateShare", false);
                            if (updateShare) {
                                //刷新当前列表
                                getData();
                            } else {
                                //获取点赞数
                                String likeNum = data.getStringExtra("likeNum");
                                //获取是否点赞
                                String isLike = data.getStringExtra("isLike");
                                //更改当前ShareBean点赞和点赞数
                                ShareBean mShareBean = mList.get(position);
                                mShareBean.setLikeNum(likeNum);
                                // The like count is always copied back, but the like state only
                                // when the login type isn't 4.
                                if (Repository.getLoginInfo().type != 4) {
                                    mShareBean.setIs_like(isLike);
                                }
                                mMainAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Requests banner data; the result arrives in showGetBannerSuccess.
     */
    public void getBanner() {
        mMainPresenter.getBanner();
    }

    @Override
    public Context getcon() {
        return context;
    }

    /**
     * 获取Banner图成功回调
     *
     * @param data 图片集合
     */
    @Override
    public void showGetBannerSuccess(com.teldanex.flower.module.bean.Banner data) {
        showBanner(data);
    }

    /**
     * Sizes the header, banner and loading view for four cases. Login type 4 without images:
     * header 55 dp, banner 0, loading view at 48 dp. Other logins without images: 105, 50 and 98.
     * With images, for either login: 225, 170 and 218. The cases without images return before
     * start, so bannerLoaded stays false.
     */
    private void showBanner(com.teldanex.flower.module.bean.Banner data) {
        //如果没有Banner记载过才进入，防止刷新时Banner不停刷新
        if (!bannerLoaded) {
            //清空图片集和标题集
            if (mBannerList != null) {
                mBannerList.clear();
            }
            mImages.clear();
            //填充图片集和标题集
            mBannerList = data.getData();
            if (mBannerList != null) {
                for (int i = 0; i < mBannerList.size(); i++) {
                    mImages.add(mBannerList.get(i).getImg_url());
                }
            }
            // Reads the login from Repository rather than mLoginInfo, so it doesn't depend on
            // notifyResume having run. The returned login info must be non-null here.
            if (Repository.getLoginInfo().type == 4) {
                mLlSearch.setVisibility(View.GONE);
                flMessage.setVisibility(View.GONE);
                if (mImages.size() == 0) {//请求无图片
                    mHasContent = false;
                    // The header row is resized only after the adapter has created it; until then
                    // only the banner and loading view change.
                    if (mMainAdapter != null && mMainAdapter.getLl_headerMain() != null) {
                        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) mMainAdapter.getLl_headerMain().getLayoutParams();
                        lp.height = PxdipUtils.dip2px(context, 55);
                        mMainAdapter.getLl_headerMain().setLayoutParams(lp);
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
                    lp.height = PxdipUtils.dip2px(context, 0);
                    mBanner.setLayoutParams(lp);
                    FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) mLlLoading.getLayoutParams();
                    lp1.topMargin = PxdipUtils.dip2px(context, 48);
                    mLlLoading.setLayoutParams(lp1);
                    return;
                } else {//有图片
                    mHasContent = true;
                    if (mMainAdapter != null && mMainAdapter.getLl_headerMain() != null) {
                        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) mMainAdapter.getLl_headerMain().getLayoutParams();
                        lp.height = PxdipUtils.dip2px(context, 225);
                        mMainAdapter.getLl_headerMain().setLayoutParams(lp);
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
                    lp.height = PxdipUtils.dip2px(context, 170);
                    mBanner.setLayoutParams(lp);
                    FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) mLlLoading.getLayoutParams();
                    lp1.topMargin = PxdipUtils.dip2px(context, 218);
                    mLlLoading.setLayoutParams(lp1);
                }
            } else {//非游客登陆
                if (mImages.size() == 0) {//请求无图片
                    mHasContent = false;
                    mLlSearch.setVisibility(View.VISIBLE);
                    flMessage.setVisibility(View.GONE);
                    if (mMainAdapter != null && mMainAdapter.getLl_headerMain() != null) {
                        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) mMainAdapter.getLl_headerMain().getLayoutParams();
                        lp.height = PxdipUtils.dip2px(context, 105);
                        mMainAdapter.getLl_headerMain().setLayoutParams(lp);
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
                    lp.height = PxdipUtils.dip2px(context, 50);
                    mBanner.setLayoutParams(lp);
                    FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) mLlLoading.getLayoutParams();
                    lp1.topMargin = PxdipUtils.dip2px(context, 98);
                    mLlLoading.setLayoutParams(lp1);
                    return;
                } else {//有图片
                    mHasContent = true;
                    mLlSearch.setVisibility(View.GONE);
                    flMessage.setVisibility(View.VISIBLE);
                    if (mMainAdapter != null && mMainAdapter.getLl_headerMain() != null) {
                        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) mMainAdapter.getLl_headerMain().getLayoutParams();
                        lp.height = PxdipUtils.dip2px(context, 225);
                        mMainAdapter.getLl_headerMain().setLayoutParams(lp);
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
                    lp.height = PxdipUtils.dip2px(context, 170);
                    mBanner.setLayoutParams(lp);
                    FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) mLlLoading.getLayoutParams();
                    lp1.topMargin = PxdipUtils.dip2px(context, 218);
                    mLlLoading.setLayoutParams(lp1);
                }
            }
            //开始轮播
            mBanner.start();
            //记录Banner已加载，之后刷新时不再重复加载
            bannerLoaded = true;
        }
    }

    /**
     * 点击Banner后进入详情
     *
     * @param bannerInfo
     */
    private void clickBanner(BannerInfo bannerInfo) {
        //判断有没有链接
        if (!TextUtils.isEmpty(bannerInfo.getImg_label_id())) {
            // img_label chooses the target, and img_label_id holds its key. "1" opens a share by
            // id. "2" opens a goods page by uuid, or a login prompt for login type 4. "3" opens a
            // web page with the banner name as its title. Any other label does nothing.
            if ("1".equals(bannerInfo.getImg_label())) {
                //分享
                Intent intent = new Intent(context, ShareDetailActivity.class);
                intent.putExtra("share_id", bannerInfo.getImg_label_id());
                // Started from the stored context rather than the fragment, so no result comes
                // back to onActivityResult.
                context.startActivity(intent);
            } else if ("2".equals(bannerInfo.getImg_label())) {
                //商品
                if (Repository.getLoginInfo().type == 4) {
                    new UIManager(context).visitorToLogin();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("good_uuid", bannerInfo.getImg_label_id());
                    intent.setClass(context, GoodsDetailActivity.class);
                    context.startActivity(intent);
                }
            } else if ("3".equals(bannerInfo.getImg_label())) {
                //html
                Intent intent = new Intent(context, BannerToNetActivity.class);
                intent.putExtra("url", bannerInfo.getImg_label_id());
                intent.putExtra("title", bannerInfo.getName());
                context.startActivity(intent);
            }
        }
    }

    /**
     * 处理数据获取失败-结束刷新状态
     */
    @Override
    public void onFailure() {
        // Ends both pull-to-refresh and load-more, because the failed request could have been
        // either one, and unblocks list touches.
        mIsRefreshing = false;
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    /**
     * 热门（关注以外）请求成功回调
     *
     * @param data
     */
    @Override
    public void showGetHotShareSuccess(NewestShare data) {
        // Stores the cursor for the next hot load-more; an empty value resets it to 0.
        // Integer.valueOf throws NumberFormatException if the value isn't numeric.
        last_time = TextUtils.isEmpty(data.getLast_time()) ? 0 : Integer.valueOf(data.getLast_time());
        List<ShareBean> tempList = data.getShare();
        // A null share list leaves the current items in place, even on refresh.
        if (tempList != null) {
            if (isRefresh) {
                mList.clear();
            }
            // Appends at the end. On refresh the list was just cleared, so this fills it from
            // scratch.
            mList.addAll(mList.size(), tempList);
            mMainAdapter.notifyDataSetChanged();
        }
        // notifyData gets whether there is anything to show; for example, false after a refresh
        // that returned no items.
        if (mList.size() == 0) {
            mMainAdapter.notifyData(false);
        } else {
            mMainAdapter.notifyData(true);
        }
        // Hides the loading view, unblocks touches and ends whichever refresh or load-more is
        // running.
        mLlLoading.setVisibility(View.GONE);
        mIsRefreshing = false;
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void showGetShareSuccess(ConcernShare data) {
        List<ShareBean> tempList = data.getShare();
        if (tempList != null) {
            if (isRefresh) {
                mList.clear();
            }
            mList.addAll(mList.size(), tempList);
            mMainAdapter.notifyDataSetChanged();
        }
        if (mList.size() == 0) {
            mMainAdapter.notifyData(false);
        } else {
            mMainAdapter.notifyData(true);
        }
        mLlLoading.setVisibility(View.GONE);
        mIsRefreshing = false;
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Reloads the login and sets maxY. Until this runs, mLoginInfo is null and maxY is 0, so
     * scrolling keeps the header at offset 0.
     */
    public void notifyResume() {
        mLoginInfo = Repository.getLoginInfo();
        if (mLoginInfo != null && mLoginInfo.type == 4) {
            maxY = PxdipUtils.dip2px(context, 170);
        } else {
            maxY = PxdipUtils.dip2px(context, 120);
        }
    }

    /**
     * Scrolls to adapter position 0, the header row.
     */
    public void backToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * 根据滚动位置移动Banner条
     *
     * @param dy
     */
    public void moveNagivation(int dy) {
        // Runs only when the banner has images. While item 0 is visible and its top is within
        // maxY, the header follows that top, and for logins other than type 4 the message area
        // shows. Otherwise the header is pinned at -maxY and the search bar shows instead. For
        // example, with maxY 360 px, a top of -200 moves the banner up 200 px, and a top of -500
        // pins it at -360.
        if (mHasContent) {//有图片
            //如果首个可见item是第一个，就要判断第一个的top值才能进行最终处理
            if (layoutManager.findFirstVisibleItemPositions(null)[0] == 0) {
                //获取第一个view坐标
                int top = layoutManager.getChildAt(0).getTop();
                //取绝对值进行比较 移动距离小于 max 表示在收缩范围内
                int abl = Math.abs(top);
                if (abl <= maxY) {
                    moveBanner(top);
                    if (mLoginInfo != null && mLoginInfo.type == 4) {//游客
                        mLlSearch.setVisibility(View.GONE);
                        flMessage.setVisibility(View.GONE);
                    } else {
                        mLlSearch.setVisibility(View.GONE);
                        flMessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    moveBanner(-maxY);
                    if (mLoginInfo != null && mLoginInfo.type == 4) {//游客
                        mLlSearch.setVisibility(View.GONE);
                        flMessage.setVisibility(View.GONE);
                    } else {
                        mLlSearch.setVisibility(View.VISIBLE);
                        flMessage.setVisibility(View.GONE);
                    }
                }
            } else {
                moveBanner(-maxY);
                if (mLoginInfo != null && mLoginInfo.type == 4) {//游客
                    mLlSearch.setVisibility(View.GONE);
                    flMessage.setVisibility(View.GONE);
                } else {
                    mLlSearch.setVisibility(View.VISIBLE);
                    flMessage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 位移海报
     *
     * @param top
     */
    private void moveBanner(int top) {
        // Sets the banner container's top margin to top; a negative value moves it up. With
        // images, the loading view goes to 218 dp + top. Without images, the search bar moves too,
        // and the loading view goes to 48 dp + top for login type 4 or 98 dp + top otherwise.
        // These are the same bases showBanner uses.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlBanner.getLayoutParams();
        layoutParams.topMargin = top;
        mLlBanner.setLayoutParams(layoutParams);
        //同时也移动LoadingView
        if (mHasContent) {//有图片
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLlLoading.getLayoutParams();
            lp.topMargin = PxdipUtils.dip2px(context, 218) + top;
            mLlLoading.setLayoutParams(lp);
        } else {//没图
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLlSearch.getLayoutParams();
            lp.topMargin = top;
            mLlSearch.setLayoutParams(lp);
            if (Repository.getLoginInfo().type == 4) {//游客没有图片++
                FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) mLlLoading.getLayoutParams();
                lp1.topMargin = PxdipUtils.dip2px(context, 48) + top;
                mLlLoading.setLayoutParams(lp1);
            } else {
                FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) mLlLoading.getLayoutParams();
                lp1.topMargin = PxdipUtils.dip2px(context, 98) + top;
                mLlLoading.setLayoutParams(lp1);
            }
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Required of the host activity, because onAttach rejects any context that doesn't
         * implement this interface.
         */
        void onFragmentInteraction(Uri uri);
    }
}
