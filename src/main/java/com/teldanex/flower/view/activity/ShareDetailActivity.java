/*
 * Shows one shared post in detail: a header with its image pager, author, counters and first
 * comments, followed by a two-column grid of further shares loaded page by page. On creation it
 * inflates the header and footer, wires adapters and listeners, asks ShareDetailPresenter for the
 * detail and the share list, and checks for a chip reward. The presenter answers through the
 * IShareDetailView callbacks, which update the cached header object in share and the on-screen
 * counters in place instead of reloading. A single compose box serves both new comments and
 * replies, switched by SEND_COMMENTS and the REPLY ids that the comment adapter's click callbacks
 * set. Scrolling drives the title-bar fade and whether the input bar shows, and paging through
 * images resizes the image frame between the heights of neighbouring pictures. On leaving, back()
 * hands like state and refresh flags to the opening screen, chosen by the "from" intent extra.
 */
package com.teldanex.flower.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyShareDetailCommentsAdapter;
import com.teldanex.flower.adapter.MyShareDetailShareAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.custom.MyInterceptedView;
import com.teldanex.flower.custom.SpacesItemDecoration;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.AddShareCommentBackInfo;
import com.teldanex.flower.module.bean.AddShareReplyBackInfo;
import com.teldanex.flower.module.bean.ChipBackInfo;
import com.teldanex.flower.module.bean.Comment;
import com.teldanex.flower.module.bean.InterestShare;
import com.teldanex.flower.module.bean.OpenBoxBackInfo;
import com.teldanex.flower.module.bean.PublishInfo;
import com.teldanex.flower.module.bean.ShareBean;
import com.teldanex.flower.module.bean.ShareDetail;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.UploadImgConfig;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.presenter.ShareDetailPresenter;
import com.teldanex.flower.utils.AnimationManager;
import com.teldanex.flower.utils.BitmapUtils;
import com.teldanex.flower.utils.DeviceUtils;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.Fragment.EmotionFragment;
import com.teldanex.flower.view.IShareDetailView;
import com.nineoldandroids.view.ViewHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

/**
 * Serves as the presenter's view, the Weibo response handler and the refresh layout's delegate, so
 * server replies, Weibo share results and load-more requests all arrive as calls on this activity.
 * Most fields below are shared between those callbacks and the click listeners, so their order of
 * updates matters.
 */
public class ShareDetailActivity extends BaseActivity implements IWeiboHandler.Response, IShareDetailView, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.et_comments)
    EditText etEditComments;//编辑评论
    @BindView(R.id.ll_input_soft)
    LinearLayout llInputSoft;
    @BindView(R.id.post_emotion_content)
    FrameLayout postEmotionContent;//表情输入框
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.interceptedView)
    MyInterceptedView interceptedView;//覆盖在点击事件上的自定义view
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;//表情按钮
    @BindView(R.id.iv_gradient_line)
    ImageView mIvGradientLine;
    @BindView(R.id.iv_gradient_img)
    ImageView mIvGradientImg;
    @BindView(R.id.ll_say_something)
    LinearLayout llSaySomething;
    @BindView(R.id.recyclerView_share)
    RecyclerView recyclerViewShare;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_send_comments)
    TextView tvSendComments;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_gradient)
    RelativeLayout mRlGradient;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;//转圈
    @BindView(R.id.loading)
    Loading loading;
    @BindView(R.id.rl_share_deleted)
    RelativeLayout rl_share_deleted;
    /**
     * Both views are inflated in code rather than bound by ButterKnife: the header goes into the
     * share adapter and the footer into the comment ListView inside that header.
     */
    private View headerView;//头部的view
    private View footerView;//底部footerView

    private FrameLayout flImg;//放置图片的父布局
    private ViewPager vpShareImgs;//图片的容器
    private TextView tvImgNum;//右下角图片序列
    private TextView tvShareTitle;//分享标题
    private TextView tvMasterNum;//点赞数量（右下角）
    private TextView tvShareTime;//分享时间
    private TextView tv_ShareDesc;//分享描述
    private ImageView ivMasterImg;//头部图片
    private ImageView ivMasterWear;//头饰
    private ImageView ivPraiseNum;//点赞图标
    private TextView tvMasterName;//用户昵称
    private TextView tvConcernNum;//关注数量
    private TextView tvFansNum;//粉丝数量
    private TextView tvConcern;//关注textView
    private TextView tvCommentsNum;//评论数量
    private TextView tvPraiseNum;//点赞数量
    private RelativeLayout rl_prise; //点赞列表
    private LinearLayout ll_like; //点赞
    private TextView tv_master_plus1; //点赞+1
    private ImageView share_to_qq;//分享到qq
    private ImageView share_to_wechat;//分享到微信
    private ImageView share_to_weibo;//分享到微博
    private ImageView share_to_pengyouquan;//分享到朋友圈
    private TextView tv_collection; //收藏数量
    private TextView tv_no_comments; //暂无评论
    private LinearLayout ll_look_more_comments; //查看更多评论
    private Button bt_look_more_comments; //查看更多评论
    private ListView listViewComments;


    /**
     * One-based index of the visible image, used in the "n/total" counter; the pager reports
     * zero-based pages, so onPageSelected stores position + 1.
     */
    private int currentPosition = 1;//当前图片的序列
    /**
     * Filled from the share's pic_arr in the same order as ratios, so index i in both lists always
     * describes the same picture.
     */
    private ArrayList<String> images;//储存每张图片的url
    /**
     * Tracks whether the emoji panel is open; selectEmoji toggles it and hideSoftInput resets it
     * to false along with the panel and icon.
     */
    private boolean isEmojiClick = false;

    private IUiListener listener;//qq登陆和分享
    private Tencent mTencent;//qq登陆和分享
    private IWeiboShareAPI mWeiboShareAPI;//新浪微博

    private StaggeredGridLayoutManager layoutManager; //瀑布流
    /**
     * Other shares shown in the staggered grid below the header; showShareListData appends pages
     * to it and refresh() removes, clears or patches single entries.
     */
    private List<ShareBean> mShareList; //别人的分享列表
    private MyShareDetailShareAdapter mMyShareDetailShareAdapter; //别人的分享adapter

    /**
     * Holds only the comments from the latest detail response: showData clears it before adding,
     * so it never accumulates across reloads.
     */
    private List<Comment> commentList; //评论列表
    private MyShareDetailCommentsAdapter myShareDetailCommentsAdapter; //评论Adapter

    private ShareDetailPresenter shareDetailPresenter;
    /**
     * Starts as an empty header object so click handlers that read it before the first response
     * don't meet null; showHeaderData replaces it with the server copy, which may itself be null
     * for a deleted share.
     */
    private ShareDetail.ShareDetailHeader share;//分享细节
    private String share_id; //分享ID
    /**
     * Read from the "need_focus" extra; when true the comment box takes focus and the keyboard
     * opens shortly after creation.
     */
    private boolean needFocue; //控制评论显示

    /**
     * Set by the comment adapter's click callbacks and read later by the delete-success and
     * reply-success callbacks, so they must still point at the same comment when the server
     * answers.
     */
    private int commentPosition; //评论position
    private int replyPosition; //回复position
    private final static int SEND_2_COMMENTS = 2;//回复评论
    /**
     * Compose mode: 1 sends a top-level comment on the share, SEND_2_COMMENTS sends a reply using
     * REPLY_1_ID and REPLY_2_ID. sendComments resets it to 1 after each reply.
     */
    private int SEND_COMMENTS = 1;//1评论分享，2回复评论
    /**
     * For a reply to a comment REPLY_1_ID is the comment id and REPLY_2_ID is "0"; for a reply to
     * a reply REPLY_2_ID is that reply's pid.
     */
    private String REPLY_1_ID = null;//发送评论回复id
    private String REPLY_2_ID = null;//发送评论回复id
    /**
     * These flags are only set here and reported back through back(): refreshCollect after an
     * uncollect, refreshShare after deleting the share, updateShare after an edit.
     */
    private boolean refreshCollect = false;
    private boolean refreshShare = false;//是否刷新分享
    private boolean updateShare = false;//是否需要更新分享
    /**
     * Grid index of the share opened with request code 7, kept so refresh() can update or remove
     * that same entry when the child detail screen returns.
     */
    private int position;


    /**
     * Screen size in pixels, used to cap pager image sizes and as the image width in the height
     * interpolation while paging.
     */
    Point screenPoint = new Point();
    /**
     * Maps pager page index to its ImageView so onPageScrolled can scale the two pages currently
     * on screen.
     */
    HashMap<Integer, ImageView> childrenViews;
    /**
     * isScrolling is true while the pager is being dragged or settling; the two direction flags
     * are recomputed on each scroll callback and cleared whenever the scroll state changes.
     */
    boolean isScrolling = false;
    boolean leftScroll = false;
    boolean rightScroll = false;
    /**
     * Previous positionOffsetPixels, compared with the new value to tell the swipe direction; -1
     * only marks that no scroll has been seen yet.
     */
    float lastOffsetPixels = -1;


    /**
     * Width divided by height for each picture, e.g. 1080x1440 gives 0.75; the full-width display
     * height is then screen width / ratio.
     */
    List<Float> ratios;//所有图片的ratio
    private DialogManager mDialogManager;

    /**
     * Paging cursor returned by the list response and sent with the next load-more request; an
     * empty value is stored as 0.
     */
    private int last_time; //加载更多时使用的time

    /**
     * Gates showHeaderData so the header is rebuilt only on the first detail response or after an
     * edit or the comments screen returns; comment-only refreshes leave it untouched.
     */
    private boolean loadHeader = true; //是否加载头部数据

    /**
     * Both dialog references come from DialogManager callbacks and are dismissed together once
     * openBox gets a reply.
     */
    private AlertDialog mBoxAnimDialog;//开宝箱的AlertDialog
    private DialogManager.OnClickBoxCallBack mOnClickBoxCallBack;
    private AlertDialog mChipDialog;//开碎片的AlertDialog
    private DialogManager.OnClickChipCallBack mOnClickYangChipCallBack;
    /**
     * Box id from the chip response; openBox does nothing while it is 0.
     */
    private int mBox_id;//宝箱id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_detail);
        // Binding must happen first because every init step below touches bound views; header and
        // footer are inflated before initData, which attaches them, and getChip runs last because
        // it needs the presenter and dialog callbacks created in initData.
        ButterKnife.bind(this);
        //初始化头部footer
        initHeaderView();
        initFooterView();
        //初始化数据
        initData();
        //初始化qq微博分享
        initQQ();
        initWebo();
        //获取碎片
        getChip();
    }

    /**
     * 初始化头部view
     */
    private void initHeaderView() {
        // Inflated with no parent, so the adapter decides its layout params when it places it in
        // the grid.
        headerView = View.inflate(this, R.layout.header_commentsdetail, null);

        flImg = (FrameLayout) headerView.findViewById(R.id.fl_img);
        vpShareImgs = (ViewPager) headerView.findViewById(R.id.vp_share_imgs);
        tvImgNum = (TextView) headerView.findViewById(R.id.tv_img_num);
        tvShareTitle = (TextView) headerView.findViewById(R.id.tv_share_title);
        tvMasterNum = (TextView) headerView.findViewById(R.id.tv_master_num);
        tvShareTime = (TextView) headerView.findViewById(R.id.tv_share_time);
        tv_ShareDesc = (TextView) headerView.findViewById(R.id.tv_share_desc);
        ivMasterImg = (ImageView) headerView.findViewById(R.id.iv_master_img);
        ivMasterWear = (ImageView) headerView.findViewById(R.id.iv_master_wear);
        ivPraiseNum = (ImageView) headerView.findViewById(R.id.iv_praise_num);
        tvMasterName = (TextView) headerView.findViewById(R.id.tv_master_name);
        tvConcernNum = (TextView) headerView.findViewById(R.id.tv_concern_num);
        tvFansNum = (TextView) headerView.findViewById(R.id.tv_fans_num);
        tvConcern = (TextView) headerView.findViewById(R.id.tv_concern);
        tvCommentsNum = (TextView) headerView.findViewById(R.id.tv_comments_num);
        tvPraiseNum = (TextView) headerView.findViewById(R.id.tv_praise_num);
        rl_prise = (RelativeLayout) headerView.findViewById(R.id.rl_prise);
        ll_like = (LinearLayout) headerView.findViewById(R.id.ll_like);
        tv_master_plus1 = (TextView) headerView.findViewById(R.id.tv_master_plus1);
        share_to_qq = (ImageView) headerView.findViewById(R.id.share_to_qq);
        share_to_wechat = (ImageView) headerView.findViewById(R.id.share_to_wechat);
        share_to_weibo = (ImageView) headerView.findViewById(R.id.share_to_weibo);
        share_to_pengyouquan = (ImageView) headerView.findViewById(R.id.share_to_pengyouquan);
        tv_collection = (TextView) headerView.findViewById(R.id.tv_collection);
        listViewComments = (ListView) headerView.findViewById(R.id.listView_comments);
    }

    /**
     * 初始化底部footerView
     */
    private void initFooterView() {
        // The footer holds both the empty-comments label and the "more comments" button; showData
        // chooses which of them is visible.
        footerView = View.inflate(this, R.layout.item_no_data, null);
        tv_no_comments = (TextView) footerView.findViewById(R.id.tv_no_comments);
        ll_look_more_comments = (LinearLayout) footerView.findViewById(R.id.ll_look_more_comments);
        bt_look_more_comments = (Button) footerView.findViewById(R.id.bt_look_more_comments);

    }

    private void initData() {
        // Filled once here; rotation does not update screenPoint.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(screenPoint);
        //获取上个页面得到的share_id
        share_id = getIntent().getStringExtra("share_id");
        // The activity reads share_id without a default, so a missing extra leaves it null and
        // getData and getShareList then request nothing.
        needFocue = getIntent().getBooleanExtra("need_focus", false);
        shareDetailPresenter = new ShareDetailPresenter(this);
        share = new ShareDetail.ShareDetailHeader();
        childrenViews = new LinkedHashMap<>();
        commentList = new ArrayList<>();
        mShareList = new ArrayList<>();

        images = new ArrayList<>();
        ratios = new ArrayList<>();
        //计算item间的间距
        Point point = new Point();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(point);
        // Item spacing is about one ninetieth of the screen width, truncated to whole pixels, so
        // the gap scales with device width.
        int itemSpace = (int) (point.x * 0.011111111F);

        // Login type 4 gets no "more" menu: the button stays in the layout but is hidden and not
        // clickable.
        if (Repository.getLoginInfo().type == 4) {
            rlMore.setVisibility(View.INVISIBLE);
            rlMore.setClickable(false);
        } else {
            rlMore.setVisibility(View.VISIBLE);
            rlMore.setClickable(true);
        }

        if (needFocue) {
            // The 500 ms delay lets the window finish laying out before focus is requested and the
            // keyboard shown; showing it immediately in onCreate may be ignored.
            etEditComments.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etEditComments.requestFocus();
                    DeviceUtils.showSoftKeyboard(getCurrentFocus());
                }
            }, 500);

        }

        //评论适配器监听事件
        MyShareDetailCommentsAdapter.OnCommentAdapterViewClickListener commentListener = new MyShareDetailCommentsAdapter.OnCommentAdapterViewClickListener() {
            @Override
            public void onLikeClick(String reply_id, MyShareDetailCommentsAdapter.OnCommentLikeClickCallback onPriseClickCallback) {
                shareDetailPresenter.addCommentLike(reply_id, onPriseClickCallback);
            }

            @Override
            public void onCommentsClick(String replyId, String name, String userId, String pid, int commentPosition, int replyPosition) {
                // Tapping a reply that the current user wrote offers deletion of pid with flag 1;
                // any other reply switches the compose box to reply mode aimed at that reply.
                if (Repository.getPersonInfo().getUserId().equals(userId)) {
                    alertDeleteCommentDialog(pid, 1);
                } else {
                    showSoftInput(name);
                    SEND_COMMENTS = SEND_2_COMMENTS;
                    REPLY_1_ID = replyId;
                    REPLY_2_ID = pid;
                }
                // Positions are saved in both branches, because delete success and reply success
                // both use them to find the entry to change.
                ShareDetailActivity.this.commentPosition = commentPosition;
                ShareDetailActivity.this.replyPosition = replyPosition;
            }

            @Override
            public void onItemClick(String replyId, String name, int position) {
                // A tap on a top-level comment compares its author with the current user: the
                // author gets the delete dialog with flag 0, others get reply mode.
                if (Repository.getPersonInfo().getUserId().equals(commentList.get(position).getUser_id())) {
                    alertDeleteCommentDialog(replyId, 0);
                } else {
                    showSoftInput(name);
                    SEND_COMMENTS = SEND_2_COMMENTS;
                    REPLY_1_ID = replyId;
                    // "0" as the second id marks a reply directly on the comment rather than on
                    // one of its replies.
                    REPLY_2_ID = "0";
                }
                ShareDetailActivity.this.commentPosition = position;
            }
        };


        // Footer is added before setAdapter, which older ListView versions require for the footer
        // to show at all.
        listViewComments.addFooterView(footerView);
        myShareDetailCommentsAdapter = new MyShareDetailCommentsAdapter(this, commentList, commentListener);
        listViewComments.setAdapter(myShareDetailCommentsAdapter);
        listViewComments.setDivider(null);

        MyShareDetailShareAdapter.OnItemClickListener onItemClickListener = new MyShareDetailShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembered so that onActivityResult's refresh() can update this exact grid entry
                // when the child screen returns with result 7.
                ShareDetailActivity.this.position = position;
                Intent intent = new Intent(ShareDetailActivity.this, ShareDetailActivity.class);
                intent.putExtra("share_id", mShareList.get(position).getShare_id());
                intent.putExtra("from", "ShareDetailActivity");
                // Opens another instance of this screen; its back() sees from =
                // "ShareDetailActivity" and answers with result code 7.
                startActivityForResult(intent, 7);
            }
        };

        MyShareDetailShareAdapter.OnLikeClickListener onLikeClickListener = new MyShareDetailShareAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(String share_id, MyShareDetailShareAdapter.OnLikeClickCallbaack callbaack) {
                shareDetailPresenter.addShareLike(share_id, callbaack);
            }
        };

        mMyShareDetailShareAdapter = new MyShareDetailShareAdapter(this, mShareList, onItemClickListener, onLikeClickListener);
        // The header scrolls with the grid as its first item, so grid position 0 is always the
        // header and shares start at 1.
        mMyShareDetailShareAdapter.setHeaderView(headerView);

        // Two vertical columns with uneven item heights.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewShare.setLayoutManager(layoutManager);

        recyclerViewShare.setAdapter(mMyShareDetailShareAdapter);

        SpacesItemDecoration decoration = new SpacesItemDecoration(itemSpace, true);
        recyclerViewShare.addItemDecoration(decoration);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //设置item添加和移除的动画
        recyclerViewShare.setItemAnimator(new DefaultItemAnimator());
        //监听recyclerView滑动事件
        recyclerViewShare.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // With GAP_HANDLING_NONE the manager does not rebalance columns itself;
                // invalidating span assignments on each state change makes it relayout items and
                // close gaps left after scrolling.
                layoutManager.invalidateSpanAssignments();

                //判断滚动状态，0闲置，1拖拽，2惯性运动
                switch (newState) {
                    // Glide image loads pause while the grid is dragged or flinging and resume
                    // when it stops, so fast scrolling does not start loads for items that pass
                    // by.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滚动停止，恢复Glide加载
                        Glide.with(BaseApplication.getContext()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖动时，禁止Glide加载
                        Glide.with(BaseApplication.getContext()).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //滚动时，禁止Glide加载
                        Glide.with(BaseApplication.getContext()).pauseRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both are recomputed on every scroll step, so they depend only on the current
                // scroll position, not on direction.
                setGradient();
                setInputSoftIsHide();
            }
        });

        initRefreshLayout();
        initEmojiFragment();

        initListener();

        //初始化对话框回调
        initDialogCallback();

        getData();
        getShareList();
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        //表情
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login type 4 is sent to UIManager.visitorToLogin instead of opening the emoji
                // panel; the same check guards following, commenting and focusing the box.
                if (Repository.getLoginInfo().type == 4) {
                    new UIManager(ShareDetailActivity.this).visitorToLogin();
                } else {
                    selectEmoji();
                }
            }
        });
        //返回
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        //弹出更多
        rlMore.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                alertMoreDialog();
            }
        });

        rl_prise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareDetailActivity.this, LikeListActivity.class);
                intent.putExtra("share_id", share.getShare_id());
                intent.putExtra("like_num", share.getLikeNum());
                startActivity(intent);
            }
        });

        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This like call passes no callback; the result comes back through
                // showAddShareLikeSuccess, which updates share and the header counters.
                shareDetailPresenter.addShareLike(share.getShare_id());
            }
        });
        //关注
        tvConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Repository.getLoginInfo().type == 4) {
                    new UIManager(ShareDetailActivity.this).visitorToLogin();
                } else if ("1".equals(share.getIs_attention())) {
                    alertCancleConcernDialog();
                } else if ("2".equals(share.getIs_attention())) {
                    shareDetailPresenter.addConcern(share.getUser_id());
                }
            }
        });
        //个人信息页面
        ivMasterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareDetailActivity.this, PersonalInfoActivity.class);
                intent.putExtra("userId", share.getUser_id());
                startActivity(intent);
            }
        });

        //评论
        tvSendComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComments();
            }
        });

        //监听etEditComments输入事件
        etEditComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text hides the placeholder row and enables the send button; an empty box
                // disables it again. Hiding is one-way here: hideSoftInput shows the row again.
                if (s.length() > 0) {
                    llSaySomething.setVisibility(View.GONE);
                    tvSendComments.setTextColor(getResources().getColor(R.color.color_ff4c83));
                    tvSendComments.setClickable(true);
                } else {
                    tvSendComments.setTextColor(getResources().getColor(R.color.color_tv_b7));
                    tvSendComments.setClickable(false);
                }
                // Only warns: the toast fires on each change while the length is 500 or more and
                // does not trim the text.
                if (s.length() >= 500) {
                    ToastUtils.showLong(ShareDetailActivity.this, "输入不能超过500字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //监听评论时的焦点
        etEditComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Visitors are sent to login and focus is dropped at once so the keyboard stays
                // closed; for others the box grows to five lines and the overlay view starts
                // intercepting taps, clearing focus when one lands.
                if (hasFocus) {
                    if (Repository.getLoginInfo().type == 4) {
                        new UIManager(ShareDetailActivity.this).visitorToLogin();
                        etEditComments.clearFocus();
                    } else {
                        etEditComments.setMinLines(5);
                        interceptedView.setIntercept(true, new MyInterceptedView.InterceptCallback() {
                            @Override
                            public void callback() {
                                etEditComments.clearFocus();
                            }
                        });
                    }
                } else {
                    etEditComments.setMinLines(1);
                    // Losing focus turns interception off again and shrinks the box back to one
                    // line.
                    interceptedView.setIntercept(false, new MyInterceptedView.InterceptCallback() {
                        @Override
                        public void callback() {

                        }
                    });
                }
            }
        });

        //qq分享
        share_to_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qqShare();
            }
        });

        //微信分享
        share_to_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // wechatShare takes 0 for a chat share and 1 for the moments timeline; see the
                // scene choice inside it.
                wechatShare(0);
            }
        });

        //微博分享
        share_to_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weiboShare();
            }
        });

        //朋友圈分享
        share_to_pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatShare(1);
            }
        });

        tvConcernNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow list opens unless the count is exactly "0"; an empty or missing count
                // still opens it.
                if (!"0".equals(share.getAttnum())) {
                    Intent intent = new Intent(ShareDetailActivity.this, ConcernActivity.class);
                    intent.putExtra("userId", share.getUser_id());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });

        tvFansNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"0".equals(share.getFansnum())) {
                    Intent intent = new Intent(ShareDetailActivity.this, ConcernActivity.class);
                    intent.putExtra("userId", share.getUser_id());
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }
        });

        mIvGradientImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareDetailActivity.this, PersonalInfoActivity.class);
                intent.putExtra("userId", share.getUser_id());
                startActivity(intent);
            }
        });

        bt_look_more_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareDetailActivity.this, CommentsActivity.class);
                intent.putExtra("share_id", share.getShare_id());
                intent.putExtra("comments_num", share.getCommentnum());
                // Request code 6: when the comments screen returns result 6, onActivityResult
                // reloads the detail including the header, picking up changed comment counts.
                startActivityForResult(intent, 6);
            }
        });
    }

    /**
     * 初始化回调
     */
    private void initDialogCallback() {
        // One DialogManager is kept for the chip and box dialogs; other dialogs below create their
        // own instance each time.
        mDialogManager = new DialogManager(this);

        mOnClickBoxCallBack = new DialogManager.OnClickBoxCallBack() {
            @Override
            public void onClick(AlertDialog dialog) {
                // Stores the box animation dialog so openBox can close it once the server answers.
                mBoxAnimDialog = dialog;
                openBox();
            }
        };

        mOnClickYangChipCallBack = new DialogManager.OnClickChipCallBack() {
            @Override
            public void makesure(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void openBox(AlertDialog dialog) {
                // Stores the chip dialog before chaining to the box animation dialog, so both can
                // be dismissed together after openBox.
                mChipDialog = dialog;

                //弹出开宝箱对话框
                mDialogManager.alertBoxAnimDialog(mOnClickBoxCallBack);
            }
        };
    }

    /**
     * 获取到碎片
     */
    private void getChip() {
        shareDetailPresenter.getChip(ShareDetailActivity.this, new IResponseCallback<ChipBackInfo>() {
            @Override
            public void onSuccess(ChipBackInfo data) {
                // Only status 0 stores the box id and shows a chip dialog; failures and other
                // statuses are ignored without feedback.
                if (data != null && data.getStatus() == 0) {
                    mBox_id = data.getBox_id();
                    alertChipDialog(data.getChip_id());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 弹出碎片对话框
     */
    private void alertChipDialog(int chip_id) {
        // Chip id 0 shows nothing; id 8 gets the dialog that can lead to opening a box, every
        // other id gets the plain chip dialog.
        if (chip_id == 0) {
            return;
        }
        if (chip_id == 8) {
            mDialogManager.alertYangChipDialog(mOnClickYangChipCallBack);
        } else {
            mDialogManager.alertMOChipDialog(chip_id);
        }
    }

    /**
     * 开宝箱
     */
    private void openBox() {
        // Without a box id from getChip there is nothing to open, so the request is skipped and
        // the dialogs stay open.
        if (mBox_id == 0) {
            return;
        }

        shareDetailPresenter.openBox(ShareDetailActivity.this, mBox_id, new IResponseCallback<OpenBoxBackInfo>() {
            @Override
            public void onSuccess(OpenBoxBackInfo data) {
                // Box type "4" shows the red-envelope dialog, any other type the prize dialog; a
                // null box shows neither but still closes the open dialogs.
                if (data.getBox() != null) {
                    if ("4".equals(data.getBox().getType())) {
                        //领取红包
                        mDialogManager.alertRedEnvelopeDialog(data);
                    } else {
                        //领取物品
                        mDialogManager.alertPrizeDialog(data);
                    }
                }

                // Either reference may be null if its dialog was never shown, hence the separate
                // checks.
                if (mBoxAnimDialog != null) {
                    mBoxAnimDialog.dismiss();
                }
                if (mChipDialog != null) {
                    mChipDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(ShareDetailActivity.this, "请求失败，请检查网络链接!");
            }
        });
    }

    private void setInputSoftIsHide() {
        // Reads the last visible position of the first column; as soon as it is past 0 (the
        // header), items below the header are on screen and the input bar is hidden. For example,
        // with header and two shares visible it reads at least 1 and hides the bar.
        int[] firstVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null);
        int position = firstVisibleItemPositions[0];
        if (position >= 1) {
            llInputSoft.setVisibility(View.GONE);
        } else {
            llInputSoft.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 设置渐变
     */
    private void setGradient() {
        // While the header (position 0) is at the top the bar fades with scroll depth; once the
        // header has scrolled past, the fully opaque branch at the end applies.
        int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
        int position = firstVisibleItemPositions[0];
        if (position == 0) {
            // The top of the first child is negative once scrolled, so its absolute value is how
            // far the header has moved up.
            int scrollY = Math.abs(layoutManager.getChildAt(position).getTop());

            //FrameLayout的高度即图片的高度
            int imgHeight = flImg.getHeight();
            // Three bands by depth: the upper half of the image height keeps the bar transparent
            // with light icons, the lower half fades in dark icons, and beyond the image
            // everything is opaque and the divider shows.
            if (scrollY < imgHeight) {
                if (scrollY < imgHeight / 2) {
                    setAlpha(0);      //设置差值距离和渐变色值
                    mIvBack.setBackgroundResource(R.drawable.fanhuig);
                    ivMore.setBackgroundResource(R.drawable.shezhig);
                    mIvBack.getBackground().mutate().setAlpha(0xff);
                    ivMore.getBackground().mutate().setAlpha(0xff);
                    mIvGradientImg.setVisibility(View.GONE);
                    mIvGradientLine.setVisibility(View.GONE);
                } else {
                    // Example: imgHeight 800 gives a half of 400; scrollY 600 gives abs 200, alpha
                    // 200 / 400 = 0.5 and a set alpha of 127. At scrollY 400 alpha is 0 and just
                    // below 800 it nears 255.
                    int abs = scrollY - imgHeight / 2;
                    //算出变化率
                    Float alpha = Float.valueOf(abs) / Float.valueOf(imgHeight / 2);
                    //设置差值距离和渐变色值

                    setAlpha((int) (alpha * 255));
                    mIvBack.setBackgroundResource(R.drawable.fanhuihei);
                    ivMore.setBackgroundResource(R.drawable.shezhihei);
                    mIvBack.getBackground().mutate().setAlpha((int) (alpha * 255));
                    ivMore.getBackground().mutate().setAlpha((int) (alpha * 255));
                    mIvGradientImg.setVisibility(View.VISIBLE);
                    mIvGradientLine.setVisibility(View.GONE);
                }
            } else {
                // Scrolled past the full image height: bar opaque, dark icons at full alpha, small
                // avatar and divider line shown.
                setAlpha(255);
                mIvBack.setBackgroundResource(R.drawable.fanhuihei);
                ivMore.setBackgroundResource(R.drawable.shezhihei);
                mIvBack.getBackground().mutate().setAlpha(0xff);
                ivMore.getBackground().mutate().setAlpha(0xff);
                mIvGradientImg.setVisibility(View.VISIBLE);
                mIvGradientLine.setVisibility(View.VISIBLE);
            }
        } else {
            // Same opaque state as the branch above, used when the header is no longer the first
            // visible item.
            setAlpha(255);
            mIvBack.setBackgroundResource(R.drawable.fanhuihei);
            ivMore.setBackgroundResource(R.drawable.shezhihei);
            mIvBack.getBackground().mutate().setAlpha(0xff);
            ivMore.getBackground().mutate().setAlpha(0xff);
            mIvGradientImg.setVisibility(View.VISIBLE);
            mIvGradientLine.setVisibility(View.VISIBLE);
        }
    }

    private void setAlpha(int i) {
        // mutate() gives this view its own drawable state, so changing alpha does not affect other
        // views that share the same background drawable.
        mRlGradient.getBackground().mutate().setAlpha(i);
        mIvGradientImg.setImageAlpha(i);
    }


    private void back() {
        // The result intent always carries likeNum and isLike; refresh flags are added per caller.
        // A "from" value not listed below, or none, sets no result at all.
        if (share != null) {
            String from = getIntent().getStringExtra("from");
            Intent intent = new Intent();
            intent.putExtra("likeNum", share.getLikeNum());
            intent.putExtra("isLike", share.getIs_like());
            // FrameActivity and PersonalInfoActivity both get result code 4 with refreshShare and
            // updateShare; CollectionActivity gets code 4 with refreshCollect only.
            if ("FrameActivity".equals(from)) {
                intent.setClass(ShareDetailActivity.this, FrameActivity.class);
                intent.putExtra("refreshShare", refreshShare);
                intent.putExtra("updateShare", updateShare);
                setResult(4, intent);
            } else if ("PersonalInfoActivity".equals(from)) {
                intent.setClass(ShareDetailActivity.this, PersonalInfoActivity.class);
                intent.putExtra("refreshShare", refreshShare);
                intent.putExtra("updateShare", updateShare);
                setResult(4, intent);
            } else if ("CollectionActivity".equals(from)) {
                intent.setClass(ShareDetailActivity.this, CollectionActivity.class);
                intent.putExtra("refreshCollect", refreshCollect);
                setResult(4, intent);
            } else if ("ShareDetailActivity".equals(from)) {
                // A parent detail screen gets result code 7, the code its onActivityResult checks
                // before calling refresh().
                intent.setClass(ShareDetailActivity.this, ShareDetailActivity.class);
                intent.putExtra("refreshShare", refreshShare);
                intent.putExtra("updateShare", updateShare);
                setResult(7, intent);
            }
        }
        // Runs even when share is null, so the screen always closes, just without a result.
        finish();
    }

    private void getData() {
        // The second argument is passed as null from every call in this activity; the reply
        // arrives in showData.
        if (!TextUtils.isEmpty(share_id)) {
            shareDetailPresenter.getShareDetail(share_id, null);
        }
    }

    private void getShareList() {
        if (!TextUtils.isEmpty(share_id)) {
            // "refresh" with an empty last share id and cursor "0" asks for the first page;
            // onBGARefreshLayoutBeginLoadingMore sends "load" with the last share id and
            // last_time.
            shareDetailPresenter.getShareList(share_id, "refresh", "", "0");
        }
    }

    @Override
    public void showData(ShareDetail data) {
        rlLoading.setVisibility(View.GONE);
        // The header is built once per load cycle; after that the flag stays false until an edit
        // or comments-screen result sets it back to true.
        if (loadHeader) {
            showHeaderData(data);
            loadHeader = false;
        }

        // A null comment list leaves the previous comments showing; an empty one clears them.
        if (data.getData().getComment() != null) {
            commentList.clear();
            commentList.addAll(commentList.size(), data.getData().getComment());
            myShareDetailCommentsAdapter.notifyDataSetChanged();
        }

        // Footer state by count: 0 shows the no-comments label, more than 3 shows the
        // more-comments button, and 1 to 3 shows neither.
        if (commentList.size() == 0) {
            tv_no_comments.setVisibility(View.VISIBLE);
            ll_look_more_comments.setVisibility(View.GONE);
        } else if (commentList.size() > 3) {
            tv_no_comments.setVisibility(View.GONE);
            ll_look_more_comments.setVisibility(View.VISIBLE);
        } else {
            tv_no_comments.setVisibility(View.GONE);
            ll_look_more_comments.setVisibility(View.GONE);
        }

        // Both end calls run on every response, because this one callback finishes whichever of
        // refresh or load-more started it.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void showShareListData(InterestShare data) {
        // A non-numeric last_time would throw here; an empty one becomes cursor 0.
        last_time = TextUtils.isEmpty(data.getLast_time()) ? 0 : Integer.valueOf(data.getLast_time());
        List<ShareBean> tempList = data.getShare();
        if (tempList != null) {
            // Pages are appended at the end; callers that want a fresh list must clear mShareList
            // first, as refresh() does.
            mShareList.addAll(mShareList.size(), tempList);
            mMyShareDetailShareAdapter.notifyDataSetChanged();
        }

        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onFailure() {
        // A failed request only stops the spinners; lists and header keep their previous content.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void showDeleteShareSuccess(SimpleBackInfo data) {
        // Marks the share as removed so the opening screen can drop it, then leaves through back()
        // to deliver that flag.
        refreshShare = true;
        back();
    }

    @Override
    public void showAddCollectionSuccess(SimpleBackInfo data) {
        // Counts are kept as strings in share: an empty count is read as 0, so the first collect
        // shows 1.
        int count = TextUtils.isEmpty(share.getCollectnum()) ? 0 : Integer.valueOf(share.getCollectnum());
        share.setCollectnum(String.valueOf(count + 1));
        share.setIs_collect("1");
        tv_collection.setText(String.valueOf(count + 1));
    }

    @Override
    public void showDeleteCollectionSuccess(SimpleBackInfo data) {
        // An empty count is read as 1 here so the shown result is 0 rather than -1.
        int count = TextUtils.isEmpty(share.getCollectnum()) ? 1 : Integer.valueOf(share.getCollectnum());
        share.setCollectnum(String.valueOf(count - 1));
        share.setIs_collect("2");
        tv_collection.setText(String.valueOf(count - 1));
        refreshCollect = true;
    }

    @Override
    public void showDeleteCommentSuccess(SimpleBackInfo data) {
        // Removes the comment at the position saved when it was tapped; if the list was reloaded
        // in between, that index may name another comment.
        commentList.remove(commentPosition);
        myShareDetailCommentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteReplySuccess(SimpleBackInfo data) {
        // Removes the reply at replyPosition inside the saved comment and writes the list back
        // before redrawing.
        List<Comment.ReplyBean> reply = commentList.get(commentPosition).getReply();
        reply.remove(replyPosition);
        commentList.get(commentPosition).setReply(reply);
        myShareDetailCommentsAdapter.notifyDataSetChanged();
    }

    /**
     * 显示头部信息
     */
    private void showHeaderData(ShareDetail data) {
        // The server's header object replaces the local one, so every later click handler reads
        // these values.
        share = data.getData().getShare();
        // A missing share or is_delete "2" shows the deleted overlay and posts message 4, which
        // the handler turns into finish() after one second.
        if (share == null) {
            rl_share_deleted.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(4, 1000); // 分享删除自动返回上一页
        } else if ("2".equals(share.getIs_delete())) {
            rl_share_deleted.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(4, 1000); // 分享删除自动返回上一页
        } else {
            // pic_arr is final because instantiateItem reads it later to size each page's image
            // request.
            final ArrayList<UploadImgConfig> pic_arr = share.getPic_arr();
            images.clear();
            ratios.clear();
            if (pic_arr != null) {
                for (int i = 0; i < pic_arr.size(); i++) {
                    images.add(pic_arr.get(i).getImageUrl());
                    // Each ratio is width / height as floats, e.g. 1080 by 720 gives 1.5; a zero
                    // height would give Infinity and then a frame height of 0 below.
                    ratios.add(Float.valueOf(pic_arr.get(i).getWidth()) / Float.valueOf(pic_arr.get(i).getHeight()));
                }
            }

            // The avatar is loaded twice with the same size suffix and circle crop: once for the
            // header and once for the small avatar on the fading title bar.
            Glide.with(getApplicationContext())
                    .load(share.getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .asBitmap()
                    .transform(new GlideCircleTransform(ShareDetailActivity.this))
                    .into(ivMasterImg);

            //设置头饰
            if (TextUtils.isEmpty(share.getHeadwear())) {
                ivMasterWear.setVisibility(View.GONE);
            } else {
                ivMasterWear.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(share.getHeadwear() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                        .asBitmap()
                        .into(ivMasterWear);
            }

            //渐变层上的头像
            Glide.with(getApplicationContext())
                    .load(share.getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .asBitmap()
                    .transform(new GlideCircleTransform(ShareDetailActivity.this))
                    .into(mIvGradientImg);

            //设置昵称
            String name;
            // An empty nickname falls back to the some_one string resource.
            if (TextUtils.isEmpty(share.getNickname())) {
                name = getString(R.string.some_one);
            } else {
                name = share.getNickname();
            }
            tvMasterName.setText(name);
            //分享标题
            tvShareTitle.setText(share.getTitle());
            //分享时间
            String timeStr = TimeUtils.getTimeStr(Long.valueOf(share.getGmt_time()));

            tvShareTime.setText(timeStr);
            //分享文字描述
            tv_ShareDesc.setText(share.getContent());

            //设置文字可选
            tv_ShareDesc.setTextIsSelectable(true);
            //设置评论信息
            tvCommentsNum.setText("评论" + share.getCommentnum());

            // The follow button shows for type 4 logins and for any share not owned by the current
            // user; on one's own share it is hidden.
            if (Repository.getLoginInfo().type == 4) {
                tvConcern.setVisibility(View.VISIBLE);
            } else if (Repository.getPersonInfo().getUserId() != null && !Repository.getPersonInfo().getUserId().equals(share.getUser_id())) {
                tvConcern.setVisibility(View.VISIBLE);
            } else {
                tvConcern.setVisibility(View.GONE);
            }
            //设置关注数
            if (TextUtils.isEmpty(share.getAttnum()))
                tvConcernNum.setText("关注  0");
            else
                tvConcernNum.setText("关注  " + share.getAttnum());
            //设置粉丝数
            if (TextUtils.isEmpty(share.getFansnum()))
                tvFansNum.setText("粉丝  0");
            else
                tvFansNum.setText("粉丝  " + share.getFansnum());
            if (TextUtils.isEmpty(share.getCollectnum()))
                tv_collection.setText("0");
            else
                tv_collection.setText(share.getCollectnum());
            //设置点赞数量
            if (TextUtils.isEmpty(share.getLikeNum())) {
                tvMasterNum.setText("0");
                tvPraiseNum.setText("点赞0");
            } else {
                tvMasterNum.setText(share.getLikeNum());
                tvPraiseNum.setText("点赞" + share.getLikeNum());
            }
            // Label: type 4 always sees "follow"; otherwise "1" shows followed and "2" shows
            // follow, and any other value leaves the layout's text.
            if (Repository.getLoginInfo().type == 4) {
                tvConcern.setText("关注");
            } else if ("1".equals(share.getIs_attention())) {
                tvConcern.setText("已关注");
            } else if ("2".equals(share.getIs_attention())) {
                tvConcern.setText("关注");
            }
            // Like icon and count colour: type 4 always sees the grey state; "1" red, "2" grey,
            // other values leave the current icon.
            if (Repository.getLoginInfo().type == 4) {
                ivPraiseNum.setImageResource(R.drawable.dianzanicon_hui);
                tvMasterNum.setTextColor(getResources().getColor(R.color.color_tv_b7));
            } else if ("1".equals(share.getIs_like())) {
                ivPraiseNum.setImageResource(R.drawable.dianzanicon_red);
                tvMasterNum.setTextColor(getResources().getColor(R.color.color_ff4c83));
            } else if ("2".equals(share.getIs_like())) {
                ivPraiseNum.setImageResource(R.drawable.dianzanicon_hui);
                tvMasterNum.setTextColor(getResources().getColor(R.color.color_tv_b7));
            }


            //分享图片
            vpShareImgs.setAdapter(new PagerAdapter() {
                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public int getCount() {
                    // Page count comes from images, which is cleared and refilled before this
                    // adapter is set.
                    return images.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    // Pages are built in code: full width, at most twice the screen height, scaled
                    // to fill so the view matches the frame height set by setBottomViewTop.
                    ImageView imageView = new ImageView(ShareDetailActivity.this);
                    imageView.setAdjustViewBounds(true);
                    imageView.setMaxHeight(screenPoint.y * 2);
                    imageView.setMaxWidth(screenPoint.x);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Dimensions default to 1 by 1 when there is no pic_arr; in that case images
                    // is empty too and no page is created.
                    Double realWidth = 1d;
                    Double realHeight = 1d;
                    if (pic_arr != null) {
                        realWidth = Double.valueOf(pic_arr.get(position).getWidth());
                        realHeight = Double.valueOf(pic_arr.get(position).getHeight());
                    }
                    // The suffix from BitmapUtils depends on the picture's real width and height
                    // and the bound 1024, and is appended to the image URL.
                    String scaleImgPath = BitmapUtils.getDetailScaleImgPath(realWidth, realHeight, 1024);
                    Glide.with(getApplicationContext())
                            .load(images.get(position) + scaleImgPath)
                            .asBitmap()
                            .into(imageView);

                    // Page 0's suffix is kept for the share thumbnails in wechatShare and
                    // weiboShare, which load images.get(0) with it; until that page is built it is
                    // "".
                    if (position == 0) {
                        shareScaleImgPath = scaleImgPath;
                    }

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ShareDetailActivity.this, ImageBrowserActivity.class);
                            intent.putStringArrayListExtra("images", images);
                            intent.putExtra("index", position);
                            startActivity(intent);
                        }
                    });
                    ViewPager.LayoutParams params = new ViewPager.LayoutParams();
                    imageView.setLayoutParams(params);
                    container.addView(imageView);

                    // The map is written on each instantiate; a re-created page replaces the
                    // earlier entry for its index.
                    childrenViews.put(position, imageView);
                    return imageView;
                }
            });
            vpShareImgs.setCurrentItem(0);
            // Uses currentPosition rather than a literal 1, so after a header rebuild the counter
            // starts from the last selected image number.
            tvImgNum.setText(currentPosition + "/" + images.size());

            //图片页面滑动切换事件，设置图片动态
            vpShareImgs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Direction is only tracked while the pager is moving: a growing offset means
                    // rightScroll, a shrinking one leftScroll, and an unchanged or zero previous
                    // offset clears both.
                    if (isScrolling) {
                        if (lastOffsetPixels == 0) {
                            rightScroll = leftScroll = false;
                        } else if (lastOffsetPixels < positionOffsetPixels) {
                            rightScroll = true;
                            leftScroll = false;
                        } else if (lastOffsetPixels > positionOffsetPixels) {
                            rightScroll = false;
                            leftScroll = true;
                        } else if (lastOffsetPixels == positionOffsetPixels) {
                            rightScroll = leftScroll = false;
                        }
                    }

                    // Stored even when not scrolling, so the first comparison after a state change
                    // uses the latest offset.
                    lastOffsetPixels = positionOffsetPixels;

                    //获取到左右界面
                    try {
                        // Both neighbours must exist in the map; on the last page there is no
                        // right neighbour and nothing is scaled. The catch absorbs index errors if
                        // ratios and pages disagree.
                        ImageView left = childrenViews.get(position);
                        ImageView right = childrenViews.get(position + 1);
                        if (left == null || right == null) {
                            return;
                        }
                        // Example with screen width 1080, left ratio 1.0 and right ratio 1.5:
                        // heights 1080 and 720, dh 360. At offset 0.25 the height is 720 + 360 *
                        // 0.75 = 990, the right image scales by 990 / 720 = 1.375 from its
                        // top-left, and the frame becomes 990, reaching 720 at offset 1.
                        if (rightScroll) {
                            float leftratio = ratios.get(position);
                            float rightratio = ratios.get(position + 1);
                            if (leftratio <= rightratio) {
                                float dh = screenPoint.x / leftratio - screenPoint.x / rightratio;
                                float rra = (screenPoint.x / rightratio + dh * (1 - positionOffset)) / (screenPoint.x / rightratio);
                                ViewHelper.setPivotY(right, 0);
                                ViewHelper.setScaleY(right, rra);
                                ViewHelper.setPivotX(right, 0);
                                ViewHelper.setScaleX(right, rra);
                                setBottomViewTop((int) (screenPoint.x / rightratio + dh * (1 - positionOffset)));
                            } else {
                                // When the left image is the shorter one, it is grown instead,
                                // pivoting on its right edge: height runs from width / leftratio
                                // at offset 0 to width / rightratio at offset 1.
                                float dh = screenPoint.x / rightratio - screenPoint.x / leftratio;
                                float lra = (screenPoint.x / leftratio + dh * positionOffset) / (screenPoint.x / leftratio);
                                ViewHelper.setPivotY(left, 0);
                                ViewHelper.setScaleY(left, lra);
                                ViewHelper.setPivotX(left, screenPoint.x);
                                ViewHelper.setScaleX(left, lra);
                                setBottomViewTop((int) (screenPoint.x / leftratio + dh * positionOffset));
                            }
                        } else if (leftScroll) {
                            // The left-swipe case runs the same formulas as the right-swipe case,
                            // so the frame height depends only on the page position and offset,
                            // not on direction.
                            float leftratio = ratios.get(position);
                            float rightratio = ratios.get(position + 1);
                            if (leftratio <= rightratio) {
                                float dh = screenPoint.x / leftratio - screenPoint.x / rightratio;
                                float rra = (screenPoint.x / rightratio + dh * (1 - positionOffset)) / (screenPoint.x / rightratio);
                                ViewHelper.setPivotY(right, 0);
                                ViewHelper.setScaleY(right, rra);
                                ViewHelper.setPivotX(right, 0);
                                ViewHelper.setScaleX(right, rra);
                                setBottomViewTop((int) (screenPoint.x / rightratio + dh * (1 - positionOffset)));
                            } else {
                                float dh = screenPoint.x / rightratio - screenPoint.x / leftratio;
                                float lra = (screenPoint.x / leftratio + dh * positionOffset) / (screenPoint.x / leftratio);
                                ViewHelper.setPivotY(left, 0);
                                ViewHelper.setScaleY(left, lra);
                                ViewHelper.setPivotX(left, screenPoint.x);
                                ViewHelper.setScaleX(left, lra);
                                setBottomViewTop((int) (screenPoint.x / leftratio + dh * positionOffset));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions are zero-based; the stored and displayed number is
                    // one-based, e.g. page 2 of 5 shows "3/5".
                    setCurrentPosition(position + 1);
                    tvImgNum.setText((position + 1) + "/" + images.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Any non-idle state (dragging or settling) counts as scrolling; each state
                    // change also clears the direction so the next scroll step decides it afresh.
                    if (state != 0) {
                        isScrolling = true;
                    } else {
                        isScrolling = false;
                    }
                    rightScroll = leftScroll = false;
                }
            });

            // Sizes the frame to the first image at full width, e.g. 1080 / 0.75 = 1440 pixels;
            // this reads ratios.get(0) directly, so it needs at least one picture.
            setBottomViewTop((int) (screenPoint.x / ratios.get(0)));
        }
    }

    private void setBottomViewTop(int h) {
        // The cast assumes flImg sits inside a LinearLayout in the header layout; only the height
        // is changed.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) flImg.getLayoutParams();
        lp.height = h;
        flImg.setLayoutParams(lp);
    }

    @Override
    public void showAddShareLikeSuccess(SimpleBackInfo data) {
        // Shows the "+1" view with a scale animation and posts a plain message after 500 ms; its
        // what is 0, so the handler hides the view and stops the animation instead of finishing.
        tv_master_plus1.setVisibility(View.VISIBLE);
        AnimationManager.startScaleAnim(ShareDetailActivity.this, tv_master_plus1);
        tvMasterNum.setTextColor(getResources().getColor(R.color.color_ff4c83));
        Message message = new Message();
        message.obj = tv_master_plus1;
        handler.sendMessageDelayed(message, 500);
        // An empty like count becomes 1; otherwise the stored string is parsed and incremented,
        // and is_like is set to "1" in both cases so back() reports it.
        String trim = share.getLikeNum();
        ivPraiseNum.setImageResource(R.drawable.lovered);
        if (!TextUtils.isEmpty(trim)) {
            int num = Integer.valueOf(trim) + 1;
            share.setLikeNum(String.valueOf(num));
            share.setIs_like("1");
            tvPraiseNum.setText("点赞" + num);
            tvMasterNum.setText(String.valueOf(num));
        } else {
            share.setLikeNum("1");
            share.setIs_like("1");
            tvPraiseNum.setText("点赞1");
            tvMasterNum.setText("1");
        }
    }


    @Override
    public void showAddConcernSuccess(SimpleBackInfo data) {
        // Status 1 marks a successful follow. An empty fans count is treated as 0.
        if (data.getStatus() == 1) {
            tvConcern.setText("已关注");
            String trim = share.getFansnum();
            Integer num = (TextUtils.isEmpty(trim) ? 0 : Integer.valueOf(trim)) + 1;
            share.setFansnum(String.valueOf(num));
            tvFansNum.setText("粉丝  " + num);
            share.setIs_attention("1");
        }
        ToastUtils.showShort(ShareDetailActivity.this, data.getMessage());
    }

    @Override
    public void showCancleConcernSuccess(SimpleBackInfo data) {
        // Status 3 counts as a successful unfollow; the server message is shown for any status.
        if (data.getStatus() == 3) {
            tvConcern.setText("关注");
            String trim = share.getFansnum();
            Integer num = (TextUtils.isEmpty(trim) ? 0 : Integer.valueOf(trim)) - 1;
            // Clamps at zero, e.g. an empty count reads as 0, minus 1 gives -1, and 0 is stored
            // and shown.
            if (num == -1) {
                num = 0;
            }
            share.setFansnum(String.valueOf(num));
            tvFansNum.setText("粉丝  " + num);
            share.setIs_attention("2");
        }
        ToastUtils.showShort(ShareDetailActivity.this, data.getMessage());
    }

    @Override
    public void showAddShareCommentSuccess(AddShareCommentBackInfo data) {
        // The count is bumped locally for an immediate label change, then the detail is fetched
        // again to get the new comment; loadHeader is false by now, so only the comment list is
        // replaced.
        int num = share.getCommentnum() + 1;
        share.setCommentnum(num);
        tvCommentsNum.setText("评论" + num);
        shareDetailPresenter.getShareDetail(share_id, null);
        hideSoftInput();
    }

    @Override
    public void showAddShareReplySuccess(AddShareReplyBackInfo data) {
        // Replies are built locally from the response fields and appended to the comment saved at
        // click time, avoiding a full reload.
        List<Comment.ReplyBean> reply = commentList.get(commentPosition).getReply();
        Comment.ReplyBean replyBean = new Comment.ReplyBean();
        replyBean.setFrom_name(data.getData().getFrom_name());
        replyBean.setPid(data.getData().getPid());
        replyBean.setReply2_id(data.getData().getReply2_id());
        replyBean.setReply_content(data.getData().getReply_content());
        replyBean.setReply_id(data.getData().getReply_id());
        replyBean.setShare_id(data.getData().getShare_id());
        replyBean.setTo_name(data.getData().getTo_name());
        replyBean.setTo_user_id(data.getData().getTo_user_id());
        replyBean.setUser_id(data.getData().getUser_id());
        reply.add(replyBean);
        commentList.get(commentPosition).setReply(reply);
        myShareDetailCommentsAdapter.notifyDataSetChanged();
        hideSoftInput();
    }

    /**
     * 取消关注
     */
    private void alertCancleConcernDialog() {
        // Only the positive button sends the unfollow; the result arrives in
        // showCancleConcernSuccess.
        new DialogManager(this).alertMessageDialog("是否取消关注", "确定", "取消", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                shareDetailPresenter.cancleConcern(share.getUser_id());
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public void sendComments() {
        // Visitors are redirected to login; for others nothing is sent until share is non-null and
        // the trimmed text is not empty.
        if (Repository.getLoginInfo().type == 4) {
            new UIManager(ShareDetailActivity.this).visitorToLogin();
        } else {
            if (share != null) {
                String content = etEditComments.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(this, "发送信息不能为空!");
                } else {
                    // Mode 1 comments on the share itself; reply mode uses the two ids saved by
                    // the adapter click, and drops back to comment mode right after sending.
                    if (SEND_COMMENTS == 1) {
                        shareDetailPresenter.addShareComment(share.getShare_id(), content);
                    } else if (SEND_COMMENTS == SEND_2_COMMENTS) {
                        shareDetailPresenter.addShareReply(REPLY_1_ID, REPLY_2_ID, content);
                        SEND_COMMENTS = 1;
                    }
                }
            }
        }
    }

    /**
     * 弹出更多对话框
     */
    private void alertMoreDialog() {
        // The menu opens only when user id, collect state and share id are all present, so it
        // stays closed until the detail has loaded.
        if (!(TextUtils.isEmpty(share.getUser_id())) && !(TextUtils.isEmpty(share.getIs_collect())) && !(TextUtils.isEmpty(share.getShare_id()))) {
            // Ownership decides the menu content passed to DialogManager.
            boolean flag = Repository.getPersonInfo().getUserId().equals(share.getUser_id());
            DialogManager dialogManager = new DialogManager(ShareDetailActivity.this);
            dialogManager.alertMoreDialog(ivMore, flag, share.getIs_collect(), new DialogManager.MoreCallback() {
                @Override
                public void onClickDelete(View view) {
                    alertDeleteShareDialog();
                }

                @Override
                public void onClickUpdate(View view) {
                    PublishInfo publishInfo = new PublishInfo();
                    if (images != null) {
                        StringBuilder builder = new StringBuilder();
                        // Joins image URLs with "|" and no trailing separator, e.g. [a, b, c]
                        // becomes "a|b|c". The last element is read directly, so images must not
                        // be empty.
                        for (int i = 0; i < images.size() - 1; i++) {
                            builder.append(images.get(i) + "|");
                        }
                        builder.append(images.get(images.size() - 1));
                        publishInfo.setPic_arr(builder.toString());
                    }
                    publishInfo.setTitle(share.getTitle());
                    publishInfo.setContent(share.getContent());
                    publishInfo.setShare_type(1);
                    publishInfo.setLocation(share.getLocation());
                    publishInfo.setLocation_time(share.getLocation_time());
                    // An empty classify is sent to the editor as 1.
                    publishInfo.setClassify(Integer.parseInt(TextUtils.isEmpty(share.getClassify()) ? "1" : share.getClassify()));
                    Intent intent = new Intent(ShareDetailActivity.this, SharePublishActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("publish_info", publishInfo);
                    bundle.putBoolean("is_edit", true);
                    bundle.putString("share_id", share.getShare_id());
                    intent.putExtras(bundle);
                    // Request code 5: when the editor returns result 5, onActivityResult reloads
                    // the header and sets updateShare for back().
                    startActivityForResult(intent, 5);
                }

                @Override
                public void onClickCollect(View view) {
                    // Collect state "1" removes the collection and "2" adds it; the success
                    // callbacks then flip the state and the count.
                    if ("1".equals(share.getIs_collect())) {
                        shareDetailPresenter.deleteCollection(share.getShare_id());
                    } else if ("2".equals(share.getIs_collect())) {
                        shareDetailPresenter.addCollection(share.getShare_id());
                    }
                }

                @Override
                public void onClickReport(View view) {
                    alertReportDialog();
                }
            });
        }
    }

    /**
     * 弹出删除分享对话框
     */
    private void alertDeleteShareDialog() {
        // The dialog is closed before the delete request; showDeleteShareSuccess then finishes the
        // screen.
        new DialogManager(this).alertMessageDialog("确定要删除该分享？", "删除", "取消", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                dialog.dismiss();
                shareDetailPresenter.deleteShare(share.getShare_id());
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 弹出删除评论对话框
     */
    private void alertDeleteCommentDialog(final String id, final int flag) {
        new DialogManager(this).alertDeleteDialog(false, new DialogManager.ShareManageCallback() {
            @Override
            public void onClickDelate(AlertDialog alertDialog) {
                alertDialog.dismiss();
                // Flag 0 deletes a top-level comment and flag 1 a reply, matching the two callers
                // in the comment listener.
                if (flag == 0) {
                    shareDetailPresenter.deleteComment(id);
                } else if (flag == 1) {
                    shareDetailPresenter.deleteReply(id);
                }
            }

            @Override
            public void onClickCancle(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 弹出举报对话框
     */
    private void alertReportDialog() {
        new DialogManager(this).alertReportDialog(new DialogManager.OnClickReportCallback() {
            @Override
            public void onClickSeQing(AlertDialog dialog) {
                dialog.dismiss();
                // Each report option dismisses the dialog and sends its code; reportShare's
                // javadoc lists the codes.
                reportShare("1");
            }

            @Override
            public void onClickLaJi(AlertDialog dialog) {
                dialog.dismiss();
                reportShare("2");
            }

            @Override
            public void onClickWeiFa(AlertDialog dialog) {
                dialog.dismiss();
                reportShare("3");
            }

            @Override
            public void onClickGongJi(AlertDialog dialog) {
                dialog.dismiss();
                reportShare("4");
            }

            @Override
            public void onClickBuShi(AlertDialog dialog) {
                dialog.dismiss();
                reportShare("5");
            }

            @Override
            public void onClickCancle(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 点击举报后的操作
     *
     * @param reportCode 1-色情低俗 2-广告垃圾 3-违法信息 4-恶意攻击 5-不实信息
     */
    public void reportShare(String reportCode) {
        shareDetailPresenter.addReport(share.getShare_id(), reportCode);
    }

    /**
     * 分享到微信
     *
     * @param shareType 0-分享给好友，1-分享到朋友圈
     */
    private void wechatShare(final int shareType) {

        // Runs on a worker thread because Glide's get() blocks until the bitmap is loaded, which
        // must not happen on the main thread; any failure is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "https://share.example:88/templates/share/shareDetail.html?share_id=" + share.getShare_id();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = share.getTitle();
                    msg.description = share.getContent();
                    // Uses the first image with the suffix saved from pager page 0, so images must
                    // hold at least one entry.
                    String imgUrl = images.get(0) + shareScaleImgPath;
                    // The thumbnail is decoded at 40 by 40 pixels, small enough for the WeChat
                    // message thumbnail.
                    Bitmap thumb = Glide.with(ShareDetailActivity.this)
                            .load(imgUrl)
                            .asBitmap()
                            .into(40, 40)
                            .get();


                    msg.setThumbImage(thumb);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // shareType 0 sends to a chat session; any other value posts to the timeline.
                    req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    IWXAPI api = WXAPIFactory.createWXAPI(ShareDetailActivity.this, "YOUR_WECHAT_APP_ID", true);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 分享到QQ好友
     */
    private void qqShare() {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, share.getTitle());// 标题
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, share.getContent());// 摘要
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://share.example:88/templates/share/shareDetail.html?share_id=" + share.getShare_id());// 内容地址
        // Unlike the other share paths, QQ gets the first image as a URL with the fixed size
        // suffix rather than a downloaded bitmap, so no worker thread is needed.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, images.get(0) + "?imageView2/2/w/300/h/300/interlace/0/q/30");// 网络图片地址
        mTencent.shareToQQ(ShareDetailActivity.this, params, listener);
    }

    /**
     * 微博分享
     */
    private void weiboShare() {
        // Same worker-thread reason as wechatShare: the 200 by 200 bitmap is fetched synchronously
        // with Glide before the request is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
                    TextObject textObject = new TextObject();
                    String s = share.getContent();
                    // The post text is the share page URL built from share_id immediately followed
                    // by the share content, with no separator between them.
                    textObject.text = String.format("%s%s", "https://share.example:88/templates/share/shareDetail.html?share_id=" + share.getShare_id(), s);
                    weiboMessage.textObject = textObject;

                    ImageObject imageObject = new ImageObject();
                    Bitmap bitmap = Glide.with(ShareDetailActivity.this).load(images.get(0) + shareScaleImgPath).asBitmap().into(200, 200).get();
                    imageObject.setImageObject(bitmap);
                    weiboMessage.imageObject = imageObject;

                    SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                    // 用transaction唯一标识一个请求
                    request.transaction = String.valueOf(System.currentTimeMillis());
                    request.multiMessage = weiboMessage;
                    // The send result is only logged; the outcome of the share itself comes back
                    // later through onNewIntent and onResponse.
                    boolean send = mWeiboShareAPI.sendRequest(ShareDetailActivity.this, request);
                    Log.e("mWeiboShareAPI.send", "" + send);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ share results come back through onActivityResult and are passed to the Tencent SDK
        // with the listener from initQQ.
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
        //编辑分享返回后重新加载详情
        if (requestCode == 5 && resultCode == 5) {
            // An edit returned: the header is rebuilt and updateShare is set so back() tells the
            // opening screen to reload its list.
            loadHeader = true;
            updateShare = true;
            getData();
        }
        // Returning from the comments screen rebuilds the header as well, so comment count and
        // list match the server.
        if (requestCode == 6 && resultCode == 6) {
            loadHeader = true;
            getData();
        }

        // Both request and result codes must be 7, so only the child detail screen's back()
        // triggers refresh().
        if (requestCode == 7 && resultCode == 7) {
            refresh(data);
        }
    }

    private void refresh(Intent data) {
        // position is the grid index saved when the child was opened.
        if (mShareList != null && mShareList.get(position) != null && mMyShareDetailShareAdapter != null) {
            boolean refreshShare = data.getBooleanExtra("refreshShare", false);
            if (refreshShare) {
                // The grid index is shifted by one because the header view sits ahead of the first
                // share.
                mShareList.remove(position);
                mMyShareDetailShareAdapter.notifyItemRemoved(position + 1);
            } else {
                // An edit in the opened share triggers a new list request. showShareListData
                // appends to mShareList, so the list is cleared first.
                boolean updateShare = data.getBooleanExtra("updateShare", false);
                if (updateShare) {
                    mShareList.clear();
                    mMyShareDetailShareAdapter.notifyDataSetChanged();
                    getShareList();
                } else {
                    // Neither flag set: only the like count and state are copied back; type 4
                    // keeps its stored like state because visitors can't like.
                    String likeNum = data.getStringExtra("likeNum");
                    String isLike = data.getStringExtra("isLike");
                    ShareBean shareBean = mShareList.get(position);
                    shareBean.setLikeNum(likeNum);
                    if (Repository.getLoginInfo().type != 4) {
                        shareBean.setIs_like(isLike);
                    }
                    mMyShareDetailShareAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * 初始化QQ
     */
    private void initQQ() {
        // The listener created here is reused for both shareToQQ and onActivityResultData; its
        // callbacks do nothing.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", ShareDetailActivity.this);
        listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * 初始化新浪微博
     */
    private void initWebo() {
        // The Weibo API is registered once at startup so weiboShare can send without further
        // setup.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(ShareDetailActivity.this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // All three result codes are accepted without any user feedback.
        switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // The Weibo client returns by re-delivering an intent to this activity;
        // handleWeiboResponse parses it and calls onResponse on this.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    /**
     * 初始化BGARefreshLayout
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // Installs the custom refresh header; onBGARefreshLayoutBeginRefreshing is empty, so
        // pulling down requests nothing.
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(ShareDetailActivity.this, true, false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns whether a load started; with an empty list there is no last share id to page
        // from, so false lets the layout skip the loading state.
        boolean isLoad = false;
        if (mShareList.size() > 0 && mShareList.get(mShareList.size() - 1) != null) {
            shareDetailPresenter.getShareList(share_id, "load", mShareList.get(mShareList.size() - 1).getShare_id(), String.valueOf(last_time));
            isLoad = true;
        }

        return isLoad;
    }


    private void setCurrentPosition(int position) {
        // Kept one-based; only the counter text reads it.
        currentPosition = position;
    }

    /**
     * 初始化底部弹出的EmotionFragment
     */
    private void initEmojiFragment() {
        EmotionFragment emotionFragment = new EmotionFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The panel fragment is attached once at startup into the hidden container; selectEmoji
        // only toggles the container's visibility.
        beginTransaction.add(R.id.post_emotion_content, emotionFragment).commit();
    }


    public void selectEmoji() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (!isEmojiClick) { // 点击展开
            // Opening the panel hides the keyboard first, switches the icon to a keyboard and
            // shows the panel; when nothing has focus, toggleSoftInput is used instead of a window
            // token.
            isEmojiClick = true;

            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
            else
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.jianpan));
            //显示表情视图
            postEmotionContent.setVisibility(View.VISIBLE);
        } else {  //点击收缩
            // Closing the panel forces the keyboard back onto the comment box and restores the
            // emoji icon.
            isEmojiClick = false;
            //隐藏表情视图，显示键盘
            postEmotionContent.setVisibility(View.GONE);
            //在框内弹出键盘
            imm.showSoftInput(etEditComments, InputMethodManager.SHOW_FORCED);
            ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.biaoqing1));
        }

    }

    /**
     * 显示键盘
     *
     * @param name 被回复的用户名
     */
    private void showSoftInput(String name) {
        // Prepares reply mode for the caller: placeholder hidden, hint names the reply target, box
        // focused and keyboard forced open.
        llSaySomething.setVisibility(View.GONE);
        etEditComments.setHint("回复 " + name);
        etEditComments.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etEditComments, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput() {
        // Shared cleanup after sending: hides the keyboard, clears focus and text and hint, shows
        // the placeholder and closes the emoji panel. Clearing focus also shrinks the box through
        // the focus listener.
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        etEditComments.clearFocus();
        etEditComments.setText("");
        etEditComments.setHint("");
        llSaySomething.setVisibility(View.VISIBLE);
        isEmojiClick = false;
        ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.biaoqing1));
        postEmotionContent.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routing the back key through back() ensures a result intent is set before finishing; any
        // other key returns false here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    /**
     * 拦截触屏事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, before normal dispatch, so the touch still reaches its
        // target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断点击位置是否在评论区
     *
     * @param v     当前焦点view
     * @param event 点击事件
     * @return 是否隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // The bounds are those of the whole input bar, not just the text box, so taps on the
            // send and emoji buttons keep the keyboard open.
            int[] l = {0, 0};
            llInputSoft.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + llInputSoft.getHeight(),
                    right = left + llInputSoft.getWidth();
            // Comparisons are strict, so a touch exactly on the bar's edge counts as outside and
            // hides the keyboard.
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            // 点击评论区域不隐藏，返回false
            return !isInEt;
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 隐藏键盘
     *
     * @param token 窗口token
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Built with no explicit Looper, so it binds to the thread that creates the activity, the main
     * thread, where the UI changes below must run.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 4 comes from the deleted-share path and closes the screen; any other message
            // is the delayed "+1" from a like.
            if (msg.what == 4) {
                finish();
            } else {
                // Expects msg.obj to be the TextView posted by showAddShareLikeSuccess.
                TextView tv_plus1 = (TextView) msg.obj;
                tv_plus1.setVisibility(View.INVISIBLE);
                AnimationManager.stopAnim(ShareDetailActivity.this, tv_plus1);
            }
        }
    };
    /**
     * Empty until pager page 0 is instantiated; until then the share thumbnails load the bare
     * image URL.
     */
    private String shareScaleImgPath = "";
}
