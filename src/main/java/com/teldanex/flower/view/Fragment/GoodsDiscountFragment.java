/*
 * Shows one discounted goods item: an image pager in the comment list's header, price, stock, shop
 * and validity fields, a claim button, a related-goods strip, and a comment list with
 * pull-to-refresh and load-more. The first detail comes from the fragment arguments and is drawn
 * by showGoodsDetail. Pull-to-refresh asks GoodsDetailDiscountPresenter for the detail again by
 * uuid. Load-more asks for comments after the last one held. The presenter answers through the
 * view callbacks here. The comments list is shared with the comment adapter, and the isRefresh and
 * isAddingOrder flags carry state between a request and its callback. While the user swipes
 * between images, the pager's frame height is interpolated between the heights the two
 * neighbouring images would have at full screen width.
 */
package com.teldanex.flower.view.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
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
import com.teldanex.flower.adapter.RelativeGoodsAdapter;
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
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.GoodsDetailDiscountPresenter;
import com.teldanex.flower.utils.BitmapUtils;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.ScreenUtils;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.view.IGoodsDetailDiscountView;
import com.teldanex.flower.view.activity.GoodsArroundActivity;
import com.teldanex.flower.view.activity.GoodsDetailActivity;
import com.teldanex.flower.view.activity.ImageBrowserActivity;
import com.teldanex.flower.view.activity.MyOrderActivity;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts both as the presenter's view and as the refresh layout's delegate, so presenter results and
 * refresh gestures all end in this one object.
 */
public class GoodsDiscountFragment extends BaseFragment implements IGoodsDetailDiscountView, BGARefreshLayout.BGARefreshLayoutDelegate {

    private View rootView;

    /**
     * Stays null until showGoodsDetail receives a detail that has goods info; the share and claim
     * clicks check it and do nothing while it is null.
     */
    private GoodsInfo goods;

    private View headView;
    private BGARefreshLayout bgaGoodsDiscountComments;
    private ListView lvGoodsDiscountComments;
    private HotGoodsCommentAdapter commentsAdapter;
    private GoodsDetailDiscountPresenter goodsDetailDiscountPresenter;
    private AlertDialog alertDialog;


    private ImageView ivBack;
    private ImageView ivShare;

    private Button btnGoodsGetDiscount;
    private RelativeGoodsAdapter.OnItemRelativeClickListener onItemRelativeClickListener;
    /**
     * Set to true by pull-to-refresh and to false by load-more, so showComments can tell whether a
     * non-empty result replaces the list or extends it.
     */
    private boolean isRefresh;
    /**
     * Set to true when a claim request is sent and cleared when it succeeds or fails, so
     * getDataFail re-enables the claim button only after a failed claim and not after a failed
     * refresh.
     */
    private boolean isAddingOrder;


    @BindView(R.id.vp_good_detai_img)
    ViewPager vpGoodDetaiImg;

    @BindView(R.id.tv_goods_discount_pic)
    TextView tvGoodsDiscountPic;

    @BindView(R.id.tv_good_detail_discount_title)
    TextView tvGoodDetailDiscountTitle;
    @BindView(R.id.tv_good_detail_discount_price)
    TextView tvGoodDetailDiscountPrice;

    @BindView(R.id.tv_good_detail_discount)
    TextView tvGoodDetailDiscount;

    @BindView(R.id.tv_good_detail_discount_sales)
    TextView tvGoodDetailDiscountSales;

    @BindView(R.id.tv_good_detail_discount_left)
    TextView tvGoodDetailDiscountLeft;

    @BindView(R.id.tv_good_detail_discount_introduction)
    TextView tvGoodDetailDiscountIntroduction;
    @BindView(R.id.tv_goods_comments_num)
    TextView tvGoodsCommentsNum;

    @BindView(R.id.tv_good_detail_price)
    TextView tvGoodDetailPrice;

    @BindView(R.id.tv_good_detail_shop)
    TextView tvGoodDetailShop;

    @BindView(R.id.tv_good_detail_shop_address)
    TextView tvGoodDetailShopAddress;

    @BindView(R.id.tv_good_detail_discount_more)
    TextView tvGoodDetailDiscountMore;

    @BindView(R.id.tv_good_detail_valid_period)
    TextView tvGoodDetailValidPeriod;

    @BindView(R.id.sv_head_goods_discount)
    LinearLayout svHeadGoodsDiscount;

    @BindView(R.id.tv_discount_comment_none)
    TextView tvDiscountCommentNone;


    @BindView(R.id.rv_goods_detail_relative)
    HorizontalListView rvGoodsDetailRelative;

    private MyViewPagerAdapter goodsImgAdapter;

    private RelativeGoodsListAdapter relativeGoodsAdapter;
    @BindView(R.id.fl_vp)
    FrameLayout flVp;
    @BindView(R.id.ll_offset)
    LinearLayout llOffset;
    @BindView(R.id.rl_comments)
    RelativeLayout rlComments;
    private String uuid;
    private ShareDialogBuilder mShareDialogBuilder;
    private String shareScaleImgPath;

    /**
     * The order matters: initView inflates and binds the header and reads the screen size, init
     * then needs the list view, the bound header fields and the screen size to draw the first
     * detail, and the listeners are attached last.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_detail_discount, container, false);
        initView();
        init();
        initLisenter();
        initRefreshLayout();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_discount;
    }

    private void initView() {
        //得到屏幕尺寸
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // screenPoint must be filled here, before init runs showGoodsDetail, because the image max
        // sizes and the frame heights are computed from it.
        wm.getDefaultDisplay().getSize(screenPoint);
        bgaGoodsDiscountComments = (BGARefreshLayout) rootView.findViewById(R.id.bga_goods_detail_discount_comments);
        lvGoodsDiscountComments = (ListView) rootView.findViewById(R.id.lv_goods_detail_discount_comments);
        btnGoodsGetDiscount = (Button) rootView.findViewById(R.id.btn_goods_get_discount);
        ivShare = ((ImageView) rootView.findViewById(R.id.iv_good_detai_share));
        ivBack = ((ImageView) rootView.findViewById(R.id.iv_good_detai_back));
        // The header is inflated separately and added to the ListView, so it scrolls with the
        // comments; ButterKnife binds the header's @BindView fields right after, before anything
        // reads them.
        headView = View.inflate(getActivity(), R.layout.header_good_detail_discount, null);
        lvGoodsDiscountComments.addHeaderView(headView);
        ButterKnife.bind(this, headView);
        initPagerView();
    }

    /**
     * Makes the pager as wide as the screen and 7/8 as tall, using integer division: a width of
     * 1080 gives 1080 / 8 * 7 = 945, and a width of 1001 gives 125 * 7 = 875 because the remainder
     * is dropped first.
     */
    void initPagerView() {
        int width = ScreenUtils.getScreenWidth(getActivity());
        ViewGroup.LayoutParams params = vpGoodDetaiImg.getLayoutParams();
        params.width = width;
        params.height = width / 8 * 7;
        vpGoodDetaiImg.setLayoutParams(params);
    }

    private void initLisenter() {

        ivBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                getActivity().finish();
            }
        });
        ivShare.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // The share link is built from the uuid in the arguments, while the title, text
                // and cover come from the loaded goods.
                if (goods != null) {
                    toShare(goods.getGoods_name(), goods.getGoods_desc(), "https://shop.example:88/templates/share/goodsShare.html?goodsId=" + uuid, goods.getCover());
                }
            }
        });

        btnGoodsGetDiscount.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                if (goods != null) {
                    // Both price arguments come from the current price, so a non-numeric now_price
                    // or type throws NumberFormatException before the request is sent.
                    goodsDetailDiscountPresenter.addOrder("0", Float.parseFloat(goods.getNow_price()), Integer.parseInt(goods.getType()), goods.getMerchant_id(), goods.getUuid(), 1, Float.parseFloat(goods.getNow_price()));
                    // The button is disabled and relabelled before any reply arrives, so a second
                    // tap can't send a second claim; getDataFail undoes this when the claim fails.
                    setDiscountEnable("已领取", false);
                    isAddingOrder = true;
                }
            }
        });
        onItemRelativeClickListener = new RelativeGoodsAdapter.OnItemRelativeClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("good_uuid", relatiiveGoods.get(position).getUuid());
                startActivity(intent);

            }
        };
        tvGoodDetailDiscountMore.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GoodsArroundActivity.class);
                startActivity(intent);
            }
        });
        // The position is used as an index into relatiiveGoods, which showGoodsDetail points at
        // the same list it gives to the strip's adapter.
        rvGoodsDetailRelative.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("good_uuid", relatiiveGoods.get(position).getUuid());
                startActivity(intent);
            }
        });
    }

    /**
     * The arguments must carry "good_uuid" for later refreshes and a non-null "goods_detail",
     * because showGoodsDetail reads the detail at once.
     */
    private void init() {
        goodsDetailDiscountPresenter = new GoodsDetailDiscountPresenter(GoodsDiscountFragment.this);
        // The adapter gets the fragment's own comments list, so every later change made through
        // clear and addAll needs only notifyDataSetChanged to appear.
        commentsAdapter = new HotGoodsCommentAdapter(getActivity(), comments);
        lvGoodsDiscountComments.setAdapter(commentsAdapter);
        uuid = this.getArguments().getString("good_uuid");
        GoodsDetailBean.GoodsInfoBean temp = (GoodsDetailBean.GoodsInfoBean) this.getArguments().getSerializable("goods_detail");
        showGoodsDetail(temp);
    }

    private void initRefreshLayout() {
        bgaGoodsDiscountComments.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(getActivity(), true, true);

        bgaGoodsDiscountComments.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Returns true only if title, url and the trimmed content are all non-empty and the dialog was
     * shown; content made only of spaces is rejected after trimming.
     */
    protected boolean toShare(String title, String content, String url, String bitmapUrl) {
        boolean result = false;
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(url)) {
            content = content.trim();
            if (!TextUtils.isEmpty(content)) {
                // The builder and the dialog are created on the first successful call and then
                // reused, so later calls show the same dialog with the title, content, url and
                // cover of that first call.
                if (mShareDialogBuilder == null) {
                    mShareDialogBuilder = ShareDialogBuilder.with(getActivity()).title(title).content(content).url(url).bitmapResUrl(bitmapUrl).build();
                }
                if (alertDialog == null) {
                    alertDialog = mShareDialogBuilder.create();
                }
                alertDialog.show();
                result = true;
            }
        }
        return result;
    }

    /**
     * Fills every header field from one detail, rebuilds the image pager and the related strip,
     * and replaces the comments; it runs once from init with the argument data, and the existing
     * comment below says a refresh brings it here again.
     */
    @Override
    public void showGoodsDetail(GoodsDetailBean.GoodsInfoBean goodsDetail) {
        goods = goodsDetail.getGoods_info();
        if (goods != null) {
            // goods_num must parse as an int, or the method throws before any view is updated; a
            // negative count is shown as 0.
            int leftCount = Integer.parseInt(goods.getGoods_num());
            int isGet = goods.getIs_get();
            boolean enable = false;
            String discountStatus = "";
            // Each is_get value from 1 to 6 sets its own status label, and only 4 enables the
            // button; any other value keeps the empty label with the button disabled.
            switch (isGet) {
                case 1:
                    discountStatus = "已领完";
                    enable = false;
                    break;
                case 2:
                    discountStatus = "已领取";
                    enable = false;
                    break;
                case 3:
                    discountStatus = "已售完";
                    enable = false;
                    break;
                case 4:
                    discountStatus = "领取折扣";
                    enable = true;
                    break;
                case 5:
                    discountStatus = "已过期";
                    enable = false;
                    break;
                case 6:
                    discountStatus = "尚未开始";
                    enable = false;
                    break;
            }
            setDiscountEnable(discountStatus, enable);
            if (leftCount < 0) {
                leftCount = 0;
            }
            btnGoodsGetDiscount.setVisibility(View.VISIBLE);
            tvGoodDetailDiscountTitle.setText(goods.getGoods_name());
            tvGoodDetailDiscountPrice.setText("¥" + goods.getNow_price());
            tvGoodDetailDiscount.setText("¥" + goods.getOld_price());
            tvGoodDetailDiscountSales.setText("已抢" + goods.getGoods_sell_num() + "件");
            tvGoodDetailDiscountLeft.setText("(剩余" + leftCount + "件)");
            tvGoodDetailDiscountIntroduction.setText(goods.getGoods_desc());
            tvGoodsCommentsNum.setText("评论 " + goods.getComment_count());

            tvGoodDetailShop.setText(goods.getMerchant_name());
            tvGoodDetailShopAddress.setText(goods.getAddress());
            // Start and end times are multiplied by 1000, so the fields are read as seconds and
            // passed on as milliseconds; for example "1500000000" becomes 1500000000000.
            tvGoodDetailValidPeriod.setText(TimeUtils.formatTimeDate(Long.parseLong(goods.getStart_time()) * 1000) + "-" + TimeUtils.formatTimeDate(Long.parseLong(goods.getEnd_time()) * 1000));

            images = goods.getPic_arr();
            final List<String> width = goods.getWidth();
            final List<String> height = goods.getHeight();

            // Builds one width/height ratio per image, in the same order as pic_arr; for example a
            // 800 x 600 image gives 1.333. The loop runs over the width list, so the height list
            // needs at least as many entries.
            ratios.clear();
            for (int i = 0; i < width.size(); i++) {
                ratios.add(Float.valueOf(width.get(i)) / Float.valueOf(height.get(i)));
            }

            goodsImgAdapter = new MyViewPagerAdapter(getActivity(), images);
            // This adapter creates one ImageView per image and keeps it in childrenViews, so the
            // scroll listener below can reach the two pages that are on screen.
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
                public void destroyItem(ViewGroup container, int position,
                                        Object object) {
                    container.removeView((View) object);
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {

                    ImageView child = new ImageView(getActivity());
                    //设置等比缩放
                    child.setAdjustViewBounds(true);
                    // The image may be at most as wide as the screen and twice as tall as it, and
                    // FIT_XY stretches the bitmap to fill whatever bounds result.
                    child.setMaxHeight(screenPoint.y * 2);
                    child.setMaxWidth(screenPoint.x);
                    child.setScaleType(ImageView.ScaleType.FIT_XY);

                    Double lastWidth = 1.0D, lastHeight = 1.0D;

                    Double curWidth = Double.valueOf(width.get(position));
                    Double curHeight = Double.valueOf(height.get(position));
                    // The loaded address is the image url followed by a suffix that BitmapUtils
                    // derives from this image's width and height, with 1024 as the third argument;
                    // page 0's suffix is also kept in shareScaleImgPath.
                    String imgUrl = BitmapUtils.getDetailScaleImgPath(curWidth, curHeight, 1024);

                    Glide.with(GoodsDiscountFragment.this).load(images.get(position) + imgUrl).into(child);
                    if (position == 0) {
                        shareScaleImgPath = imgUrl;
                    }
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ImageBrowserActivity.class);

                            intent.putStringArrayListExtra("images", (ArrayList<String>) images);
                            intent.putExtra("index", position);
                            startActivity(intent);
                        }
                    });
                    ViewPager.LayoutParams params = new ViewPager.LayoutParams();
                    child.setLayoutParams(params);
                    container.addView(child);
                    // The map is keyed by page position; destroyItem removes the view only from
                    // the container, so an entry is replaced only when that position is
                    // instantiated again.
                    childrenViews.put(position, child);
                    return child;
                }
            });
            vpGoodDetaiImg.setCurrentItem(0);
            tvGoodsDiscountPic.setText("1/" + images.size());
            // A refresh comes here again, so the listeners of the last load are removed first.
            vpGoodDetaiImg.clearOnPageChangeListeners();
            // Direction is known only during a drag or settle: the pixel offset is compared with
            // the previous call, rising means rightScroll and falling means leftScroll, while an
            // equal offset or a previous offset of 0 clears both.
            vpGoodDetaiImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (isScrolling) {
                        if (lastOffsetPixels == 0) {
                            leftScroll = rightScroll = false;
                        } else if (lastOffsetPixels < positionOffsetPixels) {
                            rightScroll = true;
                            leftScroll = false;
                        } else if (lastOffsetPixels > positionOffsetPixels) {
                            rightScroll = false;
                            leftScroll = true;
                        } else if (lastOffsetPixels == positionOffsetPixels) {
                            leftScroll = rightScroll = false;
                        }
                    }
                    // The offset is remembered on every call, including idle ones, so the next
                    // comparison always uses the newest value.
                    lastOffsetPixels = positionOffsetPixels;
                    try {
                        ImageView left = childrenViews.get(position);
                        ImageView right = childrenViews.get(position + 1);
                        // Nothing is scaled until both neighbouring pages exist, and any index or
                        // lookup error in the block is caught and only printed, so a swipe never
                        // crashes the screen.
                        if (left != null && right != null) {
                            if (rightScroll) {
                                float leftratio = ratios.get(position);
                                float rightratio = ratios.get(position + 1);
                                // With hL = width / leftratio and hR = width / rightratio, both
                                // branches move the frame height from hL at offset 0 to hR at
                                // offset 1. Example with width 1080, leftratio 1 and rightratio
                                // 1.5: hL = 1080, hR = 720, dh = 360; at offset 0.5 the frame is
                                // 900 high and the right page is scaled 900 / 720 = 1.25 from its
                                // top-left corner.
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

                            } else if (leftScroll) {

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
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    tvGoodsDiscountPic.setText((position + 1) + "/" + images.size());
                }

                // State 0 is the idle state; any other state counts as scrolling, and every change
                // clears both direction flags, so the first scroll callback after a change never
                // scales anything.
                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state != 0) {
                        isScrolling = true;
                    } else {
                        isScrolling = false;
                    }
                    leftScroll = rightScroll = false;
                }
            });
            // Before any swipe, the frame gets the first image's height at full width, for example
            // 1080 / 1.333 = 810; this needs at least one ratio, or ratios.get(0) throws.
            setBottomViewTop((int) (screenPoint.x / ratios.get(0)));

            goodsImgAdapter = new MyViewPagerAdapter(getActivity(), images);
            vpGoodDetaiImg.setAdapter(goodsImgAdapter);
            vpGoodDetaiImg.setCurrentItem(0);
            tvGoodsDiscountPic.setText("1/" + images.size());
            vpGoodDetaiImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    tvGoodsDiscountPic.setText((position + 1) + "/" + images.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The strip and its click listener both read relatiiveGoods, so replacing the list
            // here before the new adapter is set keeps click positions in line with what is shown.
            relatiiveGoods = goodsDetail.getRelated_goods();
            relativeGoodsAdapter = new RelativeGoodsListAdapter(getActivity(), relatiiveGoods);
            rvGoodsDetailRelative.setAdapter(relativeGoodsAdapter);

            // On every detail load the comments are replaced in place, not appended, and the
            // empty-state text is shown exactly when the new list is empty.
            comments.clear();
            comments.addAll(goodsDetail.getComment());
            commentsAdapter.notifyDataSetChanged();
            if (comments.isEmpty()) {
                tvDiscountCommentNone.setVisibility(View.VISIBLE);
            } else {
                tvDiscountCommentNone.setVisibility(View.GONE);
            }
            // Both loading states end here, because the detail can arrive as the reply to a
            // pull-to-refresh.
            bgaGoodsDiscountComments.endRefreshing();
            bgaGoodsDiscountComments.endLoadingMore();
        }

    }

    /**
     * Sets the text and the enabled state together; the enabled state uses the color_ff4c83
     * resource as its background, and every disabled state uses plain gray.
     */
    private void setDiscountEnable(String enabledesc, boolean enable) {
        btnGoodsGetDiscount.setText(enabledesc);
        btnGoodsGetDiscount.setEnabled(enable);
        if (enable) {
            btnGoodsGetDiscount.setBackgroundResource(R.color.color_ff4c83);
        } else {
            btnGoodsGetDiscount.setBackgroundColor(Color.GRAY);
        }
    }

    /**
     * Only a refresh that returns at least one comment clears the list; an empty refresh result
     * keeps the old comments, and a null list changes nothing. Only the load-more state is ended
     * here.
     */
    @Override
    public void showComments(GoodsCommentBean commentInfoList) {
        List<GoodsCommentInfo> tempList = commentInfoList.getData().getComment();
        if (tempList != null) {
            if (isRefresh && tempList.size() > 0) {
                comments.clear();
            }
            comments.addAll(comments.size(), tempList);
            commentsAdapter.notifyDataSetChanged();
        }
        bgaGoodsDiscountComments.endLoadingMore();

    }

    @Override
    public void addOrderSuccess(SimpleBackInfo info) {
        isAddingOrder = false;
        new DialogManager(getActivity()).alertDeleteTopicDialog(false, "领取成功", "进入“待消费”页面可直接扫码消费", "确定", "", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent().setClass(getActivity(), MyOrderActivity.class));
                getActivity().finish();
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * The presenter reports any failure here, whether from a claim, a refresh or a load-more, so
     * both loading states are ended and the button is restored only if a claim was pending, with
     * the same label and enabled state that case 4 of showGoodsDetail uses.
     */
    @Override
    public void getDataFail() {
        if (isAddingOrder) {
            isAddingOrder = false;
            setDiscountEnable("领取折扣", true);
        }
        bgaGoodsDiscountComments.endRefreshing();
        bgaGoodsDiscountComments.endLoadingMore();
    }

    @Override
    public Context getCon() {
        return getActivity();
    }

    /**
     * Marks the next comment result as a replacement, then asks for the whole detail again by the
     * uuid from the arguments.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;
        goodsDetailDiscountPresenter.getGoodsDetail(uuid);
    }

    /**
     * The uuid of the last comment held is sent as the paging key; with no comments, or a null
     * last entry, it returns false and sends no request.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        if (comments.size() > 0 && comments.get(comments.size() - 1) != null) {
            String good_id = comments.get(comments.size() - 1).getUuid();
            goodsDetailDiscountPresenter.getGoodsComments(good_id);
            return true;
        }
        return false;
    }

    /**
     * One ratio per image, filled in showGoodsDetail and read by page index in the scroll listener
     * and for the initial frame height.
     */
    List<Float> ratios = new ArrayList<>();

    /**
     * Display size in pixels, filled once in initView; x serves as the full image width in every
     * height formula.
     */
    Point screenPoint = new Point();

    private List<String> images = new ArrayList<>();
    private List<GoodsInfo> relatiiveGoods = new ArrayList<>();
    private List<GoodsCommentInfo> comments = new ArrayList<>();

    boolean isScrolling = false;
    boolean leftScroll = false;
    boolean rightScroll = false;
    /**
     * Starts at -1 so the very first scroll callback can't match the zero-offset case by accident.
     */
    float lastOffsetPixels = -1f;
    HashMap<Integer, ImageView> childrenViews = new LinkedHashMap<>();

    /**
     * Despite its name, this sets the height of the frame around the image pager; the header below
     * it moves with that height.
     */
    private void setBottomViewTop(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flVp.getLayoutParams();
        layoutParams.height = height;
        flVp.setLayoutParams(layoutParams);
    }
}
