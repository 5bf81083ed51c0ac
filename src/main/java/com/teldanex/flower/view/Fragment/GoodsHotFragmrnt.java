/*
 * Shows a flash-sale product detail screen: an image pager whose height morphs between images of
 * different aspect ratios, product text and prices, a start-time countdown that gates the order
 * button, a horizontal related-goods strip and a comment list with pull-to-refresh and load-more.
 * Fragment arguments supply the product uuid and an already loaded detail bean, which init passes
 * straight to showGoodsDetail. A pull refresh asks GoodsDetailHotPresenter for the detail again,
 * and load-more asks it for comments after the last shown one; showGoodsDetail, showComments and
 * getDataFail are the view callbacks that receive results. The comments list is shared in place
 * with its adapter, and countdownTime is shared between showGoodsDetail and a Handler-driven
 * Runnable that decrements it once per second.
 */
package com.teldanex.flower.view.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.teldanex.flower.adapter.HotGoodsCommentAdapter;
import com.teldanex.flower.adapter.MyViewPagerAdapter;
import com.teldanex.flower.adapter.RelativeGoodsListAdapter;
import com.teldanex.flower.base.BaseFragment;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.custom.HorizontalListView;
import com.teldanex.flower.custom.dialog.ShareDialogBuilder;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.GoodsCommentBean;
import com.teldanex.flower.module.bean.GoodsCommentInfo;
import com.teldanex.flower.module.bean.GoodsDetailBean;
import com.teldanex.flower.module.bean.GoodsInfo;
import com.teldanex.flower.presenter.GoodsDetailHotPresenter;
import com.teldanex.flower.utils.BitmapUtils;
import com.teldanex.flower.utils.ScreenUtils;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.view.IGoodsDetailHotView;
import com.teldanex.flower.view.activity.GoodsArroundActivity;
import com.teldanex.flower.view.activity.GoodsDetailActivity;
import com.teldanex.flower.view.activity.ImageBrowserActivity;
import com.teldanex.flower.view.activity.PayGoodsActivity;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts both as the presenter's view (IGoodsDetailHotView) and as the refresh layout's delegate, so
 * refresh gestures and network results meet in this one object.
 */
public class GoodsHotFragmrnt extends BaseFragment implements IGoodsDetailHotView, BGARefreshLayout.BGARefreshLayoutDelegate {
    View rootView;
    private ImageView ivBack, ivGoodDetaiShare;
    private BGARefreshLayout bgaGoodsHotComments;
    private ListView rvGoodsHotComments;
    private Button btnGoodsConfirmOrder;
    private View svHead;

    private GoodsDetailHotPresenter goodsDetailPresenter;

    private HotGoodsCommentAdapter commentsAdapter;
    private RelativeGoodsListAdapter relativeGoodsAdapter;
    private GoodsInfo goods;
    private ShareDialogBuilder mShareDialogBuilder;
    private AlertDialog alertDialog;
    private String shareScaleImgPath;
    /**
     * Product id read from the "good_uuid" argument; reused for the share link and for every
     * pull-to-refresh reload.
     */
    String uuid;

    /**
     * These views live in the header and stay null until ButterKnife.bind runs at the end of
     * initView.
     */
    @BindView(R.id.ll_offset)
    LinearLayout llOffset;
    @BindView(R.id.vp_good_detai_img)
    ViewPager vpGoodDetaiImg;
    @BindView(R.id.fl_vp)
    FrameLayout flVp;
    @BindView(R.id.tv_goods_hot_pic)
    TextView tvGoodsHotPic;
    @BindView(R.id.tv_goods_comments_num)
    TextView tvGoodsCommentsNum;
    @BindView(R.id.tv_good_detail_hot_title)
    TextView tvGoodDetailHotTitle;
    @BindView(R.id.tv_good_detail_hot_price)
    TextView tvGoodDetailHotPrice;
    @BindView(R.id.tv_good_detail_discount)
    TextView tvGoodDetailDiscount;
    @BindView(R.id.tv_good_detail_hot_sales)
    TextView tvGoodDetailHotSales;
    @BindView(R.id.tv_good_detail_hot_left)
    TextView tvGoodDetailHotLeft;
    @BindView(R.id.tv_good_detail_hot_introduction)
    TextView tvGoodDetailHotIntroduction;
    @BindView(R.id.tv_good_detail_hot_more)
    TextView tvGoodDetailHotMore;

    @BindView(R.id.rv_goods_detail_relative)
    HorizontalListView rvGoodsDetailRelative;

    @BindView(R.id.ll_hot_timer)
    LinearLayout llHotTimer;
    @BindView(R.id.rl_comments)
    RelativeLayout rlComments;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour_1)
    TextView tvHour1;
    @BindView(R.id.tv_hour_2)
    TextView tvHour2;
    @BindView(R.id.tv_minute_1)
    TextView tvMinute1;
    @BindView(R.id.tv_minute_2)
    TextView tvMinute2;
    @BindView(R.id.tv_second_1)
    TextView tvSecond1;
    @BindView(R.id.tv_second_2)
    TextView tvSecond2;
    @BindView(R.id.sv_head_goods_hot)
    LinearLayout svHeadGoodsHot;
    @BindView(R.id.tv_hot_comment_none)
    TextView tvHotCommentNone;

    /**
     * Maps a pager position to the ImageView last created for it; destroyItem never removes
     * entries, and the scroll listener looks up both neighbours here by key.
     */
    HashMap<Integer, ImageView> childrenViews = new LinkedHashMap<Integer, ImageView>();
    /**
     * Width-over-height ratio per image, index-aligned with images and with pager positions;
     * rebuilt on every detail load.
     */
    List<Float> ratios = new ArrayList<Float>();
    // 屏幕实际的宽度和高度
    Point screenPoint = new Point();
    // 是否是滑动状态
    boolean isScrolling = false;
    // 是否是向左滑动
    boolean leftScroll = false;
    // 是否是向右滑动
    boolean rightScroll = false;
    // 上次偏移量
    float lastOffsetPixels = -1.0f;


    /**
     * Reassigned to the product's picture list on each load; the pager adapter and the index label
     * read whichever list is current at call time.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Reassigned on each load; the related-item click handler indexes it by the clicked position.
     */
    private List<GoodsInfo> relatiiveGoods = new ArrayList<>();
    /**
     * The same instance is handed to commentsAdapter, so it is only cleared and refilled, never
     * reassigned, followed by notifyDataSetChanged.
     */
    private List<GoodsCommentInfo> comments = new ArrayList<>();
    /**
     * True after a pull refresh, false after a load-more; showComments uses it to decide whether
     * old comments are dropped.
     */
    private boolean isRefresh;
    /**
     * Milliseconds left until the sale starts; a positive value means the countdown is running.
     */
    private long countdownTime;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_detail_hot, container, false);
        // The order matters: initView must bind the header views before init fills them via
        // showGoodsDetail, and initRefreshLayout runs last so no refresh callback can arrive
        // before the presenter exists.
        initView();
        init();
        initLisenter();
        initRefreshLayout();
        return rootView;
    }


    /**
     * 初始化根布局
     */
    private void initView() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The real screen size is kept for later use: its x is the width that turns an aspect
        // ratio into a page height, and both x and y bound the page images.
        wm.getDefaultDisplay().getSize(screenPoint);

        ivBack = (ImageView) rootView.findViewById(R.id.iv_good_detai_back);
        ivGoodDetaiShare = (ImageView) rootView.findViewById(R.id.iv_good_detai_share);
        bgaGoodsHotComments = (BGARefreshLayout) rootView.findViewById(R.id.bga_goods_detail_hot_comments);
        rvGoodsHotComments = (ListView) rootView.findViewById(R.id.rv_goods_detail_hot_comments);
        btnGoodsConfirmOrder = (Button) rootView.findViewById(R.id.btn_goods_confirm_order);
        svHead = View.inflate(getActivity(), R.layout.header_goods_hot_detail, null);
        // The header is added before init sets the adapter; older Android ListView versions
        // require that order.
        rvGoodsHotComments.addHeaderView(svHead);
        ButterKnife.bind(this, svHead);
    }

    void initPagerView() {
        int width = ScreenUtils.getScreenWidth(getActivity());
        ViewGroup.LayoutParams params = vpGoodDetaiImg.getLayoutParams();
        params.width = width;
        // Integer division runs first, so a 1080 px screen gives 1080 / 8 = 135, times 7 = 945 px.
        params.height = width / 8 * 7;
        vpGoodDetaiImg.setLayoutParams(params);
    }

    /**
     * 设置监听
     */
    private void initLisenter() {
        ivBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                getActivity().finish();
            }
        });

        ivGoodDetaiShare.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // The link is built from the fixed share page plus this product's uuid; toShare
                // shows nothing if the name, description or URL is empty.
                toShare(goods.getGoods_name(), goods.getGoods_desc(), "https://share.example:88/templates/share/goodsShare.html?goodsId=" + uuid, goods.getCover());
            }
        });

        btnGoodsConfirmOrder.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Opens checkout for exactly one unit, passing cover, name, both prices, uuid and
                // merchant id as extras.
                if (goods != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PayGoodsActivity.class);
                    intent.putExtra("good_cover", goods.getCover());
                    intent.putExtra("good_name", goods.getGoods_name());
                    intent.putExtra("good_count", 1);
                    intent.putExtra("good_now_price", goods.getNow_price());
                    intent.putExtra("good_old_price", goods.getOld_price());
                    intent.putExtra("good_uuid", goods.getUuid());
                    intent.putExtra("good_merchantid", goods.getMerchant_id());

                    startActivity(intent);
                }
            }
        });

        tvGoodDetailHotMore.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GoodsArroundActivity.class);
                startActivity(intent);
            }
        });

        vpGoodDetaiImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Label is 1-based over the current image count, so the third of five images shows
                // 3/5.
                tvGoodsHotPic.setText(position + 1 + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rvGoodsDetailRelative.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GoodsDetailActivity.class);
                // Opens a fresh detail screen for the clicked related product, keyed by its uuid.
                intent.putExtra("good_uuid", relatiiveGoods.get(position).getUuid());
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void init() {
        // The presenter gets this fragment as its view, so its results come back through the
        // IGoodsDetailHotView methods here.
        goodsDetailPresenter = new GoodsDetailHotPresenter(this);

        commentsAdapter = new HotGoodsCommentAdapter(getActivity(), comments);

        rvGoodsHotComments.setAdapter(commentsAdapter);
        // The arguments must carry "good_uuid" and a serializable "goods_detail"; the first screen
        // is filled from that bean synchronously, without a network call.
        uuid = getArguments().getString("good_uuid");
        GoodsDetailBean.GoodsInfoBean data = (GoodsDetailBean.GoodsInfoBean) getArguments().getSerializable("goods_detail");
        showGoodsDetail(data);
    }

    /**
     * 设置上拉刷新和下拉加载
     */
    private void initRefreshLayout() {
        bgaGoodsHotComments.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(getActivity(), true, true);
        bgaGoodsHotComments.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * 设置购买按钮可用与否
     */
    private void setAddOrderEnable(String enabledesc, boolean enable) {
        // Sets label and clickability together; enabled uses the pink colour resource, disabled a
        // plain gray background.
        btnGoodsConfirmOrder.setText(enabledesc);
        btnGoodsConfirmOrder.setEnabled(enable);
        if (enable) {
            btnGoodsConfirmOrder.setBackgroundResource(R.color.color_ff4c83);
        } else {
            btnGoodsConfirmOrder.setBackgroundColor(Color.GRAY);
        }
    }

    /**
     * 设置分享
     */
    protected boolean toShare(String title, String content, String url, String bitmapUrl) {
        // Returns false without showing anything when title, content or url is empty, or when
        // content is only whitespace; bitmapUrl is not checked.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(url)) {
            return false;
        }
        content = content.trim();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // Builder and dialog are created once and then reused, so later calls with other arguments
        // still show the content given the first time.
        if (mShareDialogBuilder == null) {
            mShareDialogBuilder = ShareDialogBuilder.with(getActivity())
                    .title(title)
                    .content(content)
                    .url(url)
                    .bitmapResUrl(bitmapUrl)
                    .build();
        }
        if (alertDialog == null) {
            alertDialog = mShareDialogBuilder.create();
        }
        alertDialog.show();
        return true;
    }

    /**
     * @param goodsDetail 显示热销单品的详细信息
     */
    @Override
    public void showGoodsDetail(GoodsDetailBean.GoodsInfoBean goodsDetail) {
        goods = goodsDetail.getGoods_info();
        // Any pending countdown tick is cancelled before a new one may be posted, so a reload
        // never runs two tick chains each subtracting a second.
        handler.removeCallbacks(runnable);
        comments.clear();
        comments.addAll(goodsDetail.getComment());
        commentsAdapter.notifyDataSetChanged();
        if (comments.isEmpty()) {
            tvHotCommentNone.setVisibility(View.VISIBLE);
        } else {
            tvHotCommentNone.setVisibility(View.GONE);
        }

        // goods_num and start_time must be numeric strings; anything else throws
        // NumberFormatException here.
        int leftCount = Integer.parseInt(goods.getGoods_num());
        // Start time arrives in seconds and becomes milliseconds; a start 1,000 s from now gives
        // countdownTime of about 1,000,000 ms, which shows the timer and starts ticking.
        long startTime = Long.parseLong(goods.getStart_time()) * 1000;
        long currentTime = System.currentTimeMillis();
        countdownTime = startTime - currentTime;
        if (countdownTime > 0) {
            llHotTimer.setVisibility(View.VISIBLE);
            // A zero delay runs the first tick on the next pass of the main loop, and that tick
            // already subtracts one second.
            handler.postDelayed(runnable, 0);
        }
        // The clamp affects only the button decision below; the remaining-count label re-parses
        // the raw goods_num on its own.
        if (leftCount < 0) {
            leftCount = 0;
        }
        // A stock count of zero or below means sold out. While the countdown is still positive,
        // the button is disabled, and the countdown runnable writes its
        // text on each tick.
        if (leftCount <= 0) {
            setAddOrderEnable("已售完", false);
        } else if (leftCount > 0 && countdownTime <= 0) {
            setAddOrderEnable("下订单", true);
        } else {
            setAddOrderEnable(btnGoodsConfirmOrder.getText().toString(), false);
        }
        btnGoodsConfirmOrder.setVisibility(View.VISIBLE);
        tvGoodDetailHotTitle.setText(goods.getGoods_name());
        tvGoodDetailHotPrice.setText("¥" + goods.getNow_price());
        tvGoodDetailDiscount.setText("¥" + goods.getOld_price());
        tvGoodDetailHotSales.setText("已抢" + goods.getGoods_sell_num() + "件");
        // Shows goods_num again, parsed to an int, as the remaining stock.
        tvGoodDetailHotLeft.setText("(剩余" + Integer.parseInt(goods.getGoods_num()) + "件)");
        tvGoodDetailHotIntroduction.setText(goods.getGoods_desc());
        tvGoodsCommentsNum.setText("评论 " + goods.getComment_count());

        // A new adapter is built for each load, since the list reference itself changes.
        relatiiveGoods = goodsDetail.getRelated_goods();
        relativeGoodsAdapter = new RelativeGoodsListAdapter(getActivity(), relatiiveGoods);
        rvGoodsDetailRelative.setAdapter(relativeGoodsAdapter);

        // Width and height lists must be index-aligned with the picture list; a ratio is width /
        // height, so 750 by 1000 gives 0.75, and at a 1080 px screen width that page is 1080 /
        // 0.75 = 1440 px tall.
        images = goods.getPic_arr();
        final List<String> width = goods.getWidth();
        final List<String> height = goods.getHeight();

        ratios.clear();
        for (int i = 0; i < width.size(); i++) {
            ratios.add(Float.valueOf(width.get(i)) / Float.valueOf(height.get(i)));
        }
        goodsImgAdapter = new MyViewPagerAdapter(getActivity(), images);

        // Each page is a freshly built ImageView rather than a recycled view.
        vpGoodDetaiImg.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {

                ImageView imageView = new ImageView(getActivity());
                imageView.setAdjustViewBounds(true);

                // Bounds are twice the screen height and the screen width, and FIT_XY stretches
                // the bitmap to whatever size the view ends up with.
                imageView.setMaxHeight(screenPoint.y * 2);
                imageView.setMaxWidth(screenPoint.x);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                Double newwidth = 1.0;
                Double newheight = 1.0;

                Double realWidth = Double.valueOf(width.get(position));
                Double realHeight = Double.valueOf(height.get(position));
                // The suffix is derived from the image's real size and 1024 and appended to the
                // image URL before loading.
                String scaleImgPath = BitmapUtils.getDetailScaleImgPath(realWidth, realHeight, 1024);

                Glide.with(GoodsHotFragmrnt.this).load(images.get(position) + scaleImgPath).into(imageView);
                if (position == 0) {
                    shareScaleImgPath = scaleImgPath;
                }

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ImageBrowserActivity.class);
                        // The cast holds only if getPic_arr returned an ArrayList; any other List
                        // type throws ClassCastException on click.
                        intent.putStringArrayListExtra("images", (ArrayList<String>) images);
                        intent.putExtra("index", position);
                        startActivity(intent);
                    }
                });
                ViewPager.LayoutParams params = new ViewPager.LayoutParams();
                imageView.setLayoutParams(params);
                container.addView(imageView);
                // Registers the page so onPageScrolled can find it and its neighbour by position.
                childrenViews.put(position, imageView);
                return imageView;
            }
        });

        // Each load resets to the first page and its "1/N" label.
        vpGoodDetaiImg.setCurrentItem(0);
        tvGoodsHotPic.setText("1" + "/" + images.size());

        // The previous scaling listener is removed before a new one is added, so repeated loads do
        // not stack scaling listeners.
        if (imgScaleListener != null) {
            vpGoodDetaiImg.removeOnPageChangeListener(imgScaleListener);
        }
        imgScaleListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                tvGoodsHotPic.setText(position + 1 + "/" + images.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ImageView left;
                ImageView right;
                // Direction is inferred from consecutive pixel offsets while dragging: 100 then
                // 180 means the next page is coming in (rightScroll), 180 then 100 means
                // leftScroll; an earlier offset of 0 sets neither, so the first frame after a page
                // boundary scales nothing.
                if (isScrolling) {
                    if (lastOffsetPixels == 0) {
                        leftScroll = false;
                        rightScroll = false;
                    } else if (lastOffsetPixels < positionOffsetPixels) {
                        rightScroll = true;
                        leftScroll = false;
                    } else if (lastOffsetPixels > positionOffsetPixels) {
                        rightScroll = false;
                        leftScroll = true;
                    } else if (lastOffsetPixels == positionOffsetPixels) {
                        leftScroll = false;
                        rightScroll = false;
                    }
                }
                lastOffsetPixels = positionOffsetPixels;
                try {
                    left = childrenViews.get(position);
                    right = childrenViews.get(position + 1);
                    // Both neighbours must have been created; on the last page there is no right
                    // neighbour, so nothing is scaled.
                    if (left == null || right == null)
                        return;
                    if (rightScroll) {
                        float leftratio = ratios.get(position);
                        float rightratio = ratios.get(position + 1);

                        // Page height at screen width is x / ratio, so the lower ratio is the
                        // taller page. Here the left page is taller: the right page is scaled from
                        // its top-left corner so its height slides from the left's height at
                        // offset 0 to its own at 1. With x 1080, ratios 0.75 and 1.0: heights 1440
                        // and 1080, dh 360, and at offset 0.5 the height is 1260 and the scale
                        // 1.1667.
                        if (leftratio <= rightratio) {
                            float dh = screenPoint.x / leftratio - screenPoint.x / rightratio;
                            float rra = (screenPoint.x / rightratio + (1 - positionOffset) * dh) / (screenPoint.x / rightratio);
                            ViewHelper.setPivotY(right, 0);
                            ViewHelper.setScaleY(right, rra);

                            ViewHelper.setPivotX(right, 0);
                            ViewHelper.setScaleX(right, rra);
                            setBottomViewTop((int) (screenPoint.x / rightratio + (1 - positionOffset) * dh));
                        } else {
                            float dh = screenPoint.x / rightratio - screenPoint.x / leftratio;
                            float lra = (screenPoint.x / leftratio + dh * positionOffset) / (screenPoint.x / leftratio);
                            ViewHelper.setPivotY(left, 0);
                            ViewHelper.setScaleY(left, lra);

                            ViewHelper.setPivotX(left, screenPoint.x);
                            ViewHelper.setScaleX(left, lra);
                            setBottomViewTop((int) (screenPoint.x / leftratio + dh * positionOffset));
                        }
                    } else if (leftScroll) {
                        float leftratio = ratios.get(position);
                        float rightratio = ratios.get(position + 1);

                        if (leftratio <= rightratio) {
                            float dh = screenPoint.x / leftratio - screenPoint.x / rightratio;
                            float rra = (screenPoint.x / rightratio + (1 - positionOffset) * dh) / (screenPoint.x / rightratio);

                            ViewHelper.setPivotY(right, 0);
                            ViewHelper.setScaleY(right, rra);

                            ViewHelper.setPivotX(right, 0);
                            ViewHelper.setScaleX(right, rra);

                            setBottomViewTop((int) (screenPoint.x / rightratio + (1 - positionOffset) * dh));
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
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager's idle state; every state change clears the direction flags
                // so direction is recomputed from the next two offsets.
                if (state != 0) {
                    isScrolling = true;
                } else {
                    isScrolling = false;
                }
                rightScroll = leftScroll = false;
            }
        };
        vpGoodDetaiImg.addOnPageChangeListener(imgScaleListener);
        // Starts the frame at the first image's height, 1080 / 0.75 = 1440 px in the earlier
        // example; an empty ratios list makes get(0) throw.
        setBottomViewTop((int) (screenPoint.x / ratios.get(0)));
        // Both indicators are ended because this method serves both the first load and a pull
        // refresh.
        bgaGoodsHotComments.endRefreshing();
        bgaGoodsHotComments.endLoadingMore();
    }

    private void setBottomViewTop(int height) {
        // The cast requires the image frame's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flVp.getLayoutParams();
        layoutParams.height = height;
        flVp.setLayoutParams(layoutParams);
    }

    private boolean hasStock() {
        // Parses goods_num on every call, so it reflects whichever product the latest load stored.
        return goods != null && Integer.parseInt(goods.getGoods_num()) > 0;
    }

    private MyViewPagerAdapter goodsImgAdapter;
    private ViewPager.OnPageChangeListener imgScaleListener;
    Handler handler = new Handler();
    /**
     * One countdown tick: subtract a second, redraw the day and the two-digit hour, minute and
     * second views, and reschedule while time remains. Each hour, minute and second string is
     * split into its first character and the rest, so each must be non-empty.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            countdownTime -= 1000;
            String[] times = TimeUtils.getDetailTime(countdownTime);
            tvDay.setText(times[0]);
            tvHour1.setText(times[1].substring(0, 1));
            tvHour2.setText(times[1].substring(1));
            tvMinute1.setText(times[2].substring(0, 1));
            tvMinute2.setText(times[2].substring(1));
            tvSecond1.setText(times[3].substring(0, 1));
            tvSecond2.setText(times[3].substring(1));

            // While stock remains the button shows the remaining time; sold-out items keep their
            // sold-out label.
            if (hasStock()) {
                btnGoodsConfirmOrder.setText(times[0] + "天" + times[1] + "时" + times[2] + "分" + times[3] + "秒  后开启抢购");
            }

            // With countdownTime 1500, one tick leaves 500 and reschedules; the next leaves -500,
            // hides the timer and enables ordering if stock remains.
            if (countdownTime > 0) handler.postDelayed(this, 1000);
            else {
                llHotTimer.setVisibility(View.GONE);
                if (hasStock()) {
                    setAddOrderEnable("下订单", true);
                }
            }
        }
    };


    /**
     * @param data 加载更多评论
     */
    @Override
    public void showComments(GoodsCommentBean data) {
        // A null list changes nothing, but the load-more spinner is still stopped.
        List<GoodsCommentInfo> tempList = data.getData().getComment();
        if (tempList != null) {
            // After a refresh, old comments are dropped only if the new page is non-empty, so an
            // empty result keeps what is shown.
            if (isRefresh && tempList.size() > 0) {
                comments.clear();
            }
            // New comments are appended after the existing ones, keeping the order they arrive in.
            comments.addAll(comments.size(), tempList);
            commentsAdapter.notifyDataSetChanged();
        }
        bgaGoodsHotComments.endLoadingMore();
    }

    @Override
    public void getDataFail() {
        // Stops both indicators, since a failure may come from either a refresh or a load-more.
        bgaGoodsHotComments.endRefreshing();
        bgaGoodsHotComments.endLoadingMore();
    }

    @Override
    public Context getCon() {
        return getActivity();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull refresh reloads the whole detail by uuid; the comment list is then replaced in
        // showGoodsDetail.
        isRefresh = true;
        goodsDetailPresenter.getGoodsDetail(uuid);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The last shown comment's uuid is passed as the point to continue from. Returning false,
        // when there are no comments or the last one is null, tells the layout not to enter the
        // loading-more state.
        isRefresh = false;
        if (comments.size() > 0) {
            if (comments.get(comments.size() - 1) != null) {
                String good_id = comments.get(comments.size() - 1).getUuid();
                goodsDetailPresenter.getGoodsComments(good_id);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume once a share dialog has been built, calling cancelLoading on that
        // builder.
        if (mShareDialogBuilder != null) {
            mShareDialogBuilder.cancelLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so the runnable does not keep writing to views after the
        // fragment is gone.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_hot;
    }
}
