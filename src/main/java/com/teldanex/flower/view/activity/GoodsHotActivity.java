/*
 * Shows one hot-sale product and its comments. The uuid from the "good_uuid" extra goes to
 * GoodsDetailHotPresenter, which reports back through showGoodsDetail, showComments or
 * getDataFail. The comment ListView carries the whole product block (image pager, prices, stock,
 * description, related goods) as its header view, so the pull-to-refresh layout around it both
 * reloads the product and pages through comments. isRefresh records which of the two gestures
 * started the pending request. onCreate must run initView first, because the header views that the
 * later init methods use are only bound inside it.
 */
package com.teldanex.flower.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.teldanex.flower.R;
import com.teldanex.flower.adapter.HotGoodsCommentAdapter;
import com.teldanex.flower.adapter.MyViewPagerAdapter;
import com.teldanex.flower.adapter.RelativeGoodsAdapter;
import com.teldanex.flower.adapter.RelativeGoodsListAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.custom.HorizontalListView;
import com.teldanex.flower.custom.SpacesItemDecoration;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.GoodsCommentBean;
import com.teldanex.flower.module.bean.GoodsCommentInfo;
import com.teldanex.flower.module.bean.GoodsDetailBean;
import com.teldanex.flower.module.bean.GoodsInfo;
import com.teldanex.flower.presenter.GoodsDetailHotPresenter;
import com.teldanex.flower.utils.ScreenUtils;
import com.teldanex.flower.view.IGoodsDetailHotView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热销商品
 */

public class GoodsHotActivity extends BaseActivity implements IGoodsDetailHotView, BGARefreshLayout.BGARefreshLayoutDelegate {

    private ImageView ivBack;
    @BindView(R.id.vp_good_detai_img)
    ViewPager vpGoodDetaiImg;
    @BindView(R.id.tv_goods_hot_pic)
    TextView tvGoodsHotPic;

    @BindView(R.id.tv_good_detail_hot_title)
    TextView tvGoodDetailHotTitle;
    @BindView(R.id.tv_good_detail_hot_price)
    TextView tvGoodDetailHotPrice;
    @BindView(R.id.tv_good_detail_price)
    TextView tvGoodDetailPrice;
    @BindView(R.id.tv_good_detail_discount)
    TextView tvGoodDetailDiscount;
    @BindView(R.id.tv_good_detail_hot_sales)
    TextView tvGoodDetailHotSales;
    @BindView(R.id.tv_good_detail_hot_left)
    TextView tvGoodDetailHotLeft;
    @BindView(R.id.ll_offset)
    LinearLayout llOffset;
    @BindView(R.id.tv_good_detail_hot_introduction)
    TextView tvGoodDetailHotIntroduction;
    @BindView(R.id.tv_good_detail_hot_more)
    TextView tvGoodDetailHotMore;

    @BindView(R.id.rv_goods_detail_relative)
    HorizontalListView rvGoodsDetailRelative;
    @BindView(R.id.tv_goods_comments_num)
    TextView tvGoodsCommentsNum;

    @BindView(R.id.rl_comments)
    RelativeLayout rlComments;
    @BindView(R.id.tv_hot_comment_none)
    TextView tvHotCommentNone;

    /**
     * Shows the comments and hosts svHead as its header, so the whole screen scrolls as one list.
     */
    private ListView rvGoodsHotComments;
    private Button btnGoodsConfirmOrder;

    private BGARefreshLayout bgaGoodsHotComments;

    private MyViewPagerAdapter goodsImgAdapter;
    private RelativeGoodsListAdapter relativeGoodsAdapter;
    private RelativeGoodsAdapter.OnItemRelativeClickListener onItemRelativeClickListener;
    private HotGoodsCommentAdapter commentsAdapter;
    private GoodsInfo goods;
    private LinearLayoutManager relativeGoodsLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    /**
     * Replaced with the product's picture list on each detail load; its size is the denominator of
     * the "n/total" page indicator.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Replaced on each detail load; both related-goods click handlers index it by position, so it
     * must be the same list the related adapter shows.
     */
    private List<GoodsInfo> relatiiveGoods = new ArrayList<>();
    /**
     * The adapter holds this exact instance, so the list is only cleared and refilled in place,
     * never reassigned, for notifyDataSetChanged to show the change.
     */
    private List<GoodsCommentInfo> comments = new ArrayList<>();

    private GoodsDetailHotPresenter goodsDetailPresenter;
    String uuid;
    /**
     * Set true by pull-down and false by load-more; showComments reads it to decide whether
     * incoming comments replace or extend the list.
     */
    private boolean isRefresh;
    private View svHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_hot);
        initView();
        initData();
        initLisenter();
        initRefreshLayout();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_good_detai_back);

        bgaGoodsHotComments = (BGARefreshLayout) findViewById(R.id.bga_goods_detail_hot_comments);

        rvGoodsHotComments = (ListView) findViewById(R.id.rv_goods_detail_hot_comments);
        btnGoodsConfirmOrder = (Button) findViewById(R.id.btn_goods_confirm_order);
        // uuid is read before initData sends it to the presenter; a missing extra leaves it null
        // and it is passed on unchanged.
        uuid = getIntent().getStringExtra("good_uuid");
        svHead = View.inflate(this, R.layout.header_goods_hot_detail,null);
        // The header is added here, before initData calls setAdapter, because ListView on older
        // Android versions accepts header views only before an adapter is set.
        rvGoodsHotComments.addHeaderView(svHead);

        // Binding against svHead fills the header fields; initPagerView and initLisenter both use
        // them, so they must come after this line.
        ButterKnife.bind(this, svHead);

        initPagerView();
    }

    void initPagerView() {
        int width = ScreenUtils.getScreenWidth(this);
        ViewGroup.LayoutParams params = vpGoodDetaiImg.getLayoutParams();
        params.width = width;
        // Integer division happens before the multiply. For example, width 1080 gives 1080 / 8 =
        // 135, then 135 * 7 = 945 px; width 1083 also gives 945.
        params.height = width / 8 * 7;
        vpGoodDetaiImg.setLayoutParams(params);
    }

    private void initLisenter() {
        ivBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });

        onItemRelativeClickListener = new RelativeGoodsAdapter.OnItemRelativeClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Type "2" opens another instance of this same hot-sale page; any other type opens
                // the discount page. Either way the uuid goes under the same "good_uuid" key that
                // initView reads.
                if (relatiiveGoods.get(position).getType().equals("2")) {
                    intent.setClass(GoodsHotActivity.this, GoodsHotActivity.class);
                } else {
                    intent.setClass(GoodsHotActivity.this, GoodsDicsountActivity.class);
                }
                intent.putExtra("good_uuid", relatiiveGoods.get(position).getUuid());
                startActivity(intent);
            }
        };

        btnGoodsConfirmOrder.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // goods stays null until the first showGoodsDetail, so taps before the product
                // loads do nothing. The quantity is always sent as 1.
                if (goods != null) {
                    Intent intent = new Intent();
                    intent.setClass(GoodsHotActivity.this, PayGoodsActivity.class);
                    intent.putExtra("good_cover", goods.getCover());
                    intent.putExtra("good_name", goods.getGoods_name());
                    intent.putExtra("good_count", 1);
                    intent.putExtra("good_now_price", goods.getNow_price());
                    intent.putExtra("good_old_price", goods.getOld_price());
                    intent.putExtra("good_uuid", goods.getUuid());
                    intent.putExtra("good_merchantid",goods.getMerchant_id());
                    startActivity(intent);
                }
            }
        });


        tvGoodDetailHotMore.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                Intent intent = new Intent();
                intent.setClass(GoodsHotActivity.this, GoodsArroundActivity.class);
                startActivity(intent);
            }
        });

        vpGoodDetaiImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the second page of five pictures shows "2/5".
                tvGoodsHotPic.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        rvGoodsDetailRelative.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes relatiiveGoods, which is the same list handed to
                // RelativeGoodsListAdapter in showGoodsDetail.
                if (relatiiveGoods.get(position).getType().equals("2")) {
                    intent.setClass(GoodsHotActivity.this, GoodsHotActivity.class);
                } else {
                    intent.setClass(GoodsHotActivity.this, GoodsDicsountActivity.class);
                }
                intent.putExtra("good_uuid", relatiiveGoods.get(position).getUuid());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        goodsDetailPresenter = new GoodsDetailHotPresenter(this);
        commentsAdapter = new HotGoodsCommentAdapter(this, comments);
        rvGoodsHotComments.setAdapter(commentsAdapter);
        // Starts the first load; the result arrives asynchronously through showGoodsDetail or
        // getDataFail.
        goodsDetailPresenter.getGoodsDetail(uuid);

    }

    private void initRefreshLayout() {
        // Registers this activity to receive the begin-refreshing and begin-loading-more
        // callbacks.
        bgaGoodsHotComments.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(this, true, true);
        bgaGoodsHotComments.setRefreshViewHolder(refreshViewHolder);
    }


    /**
     * 设置下单按钮是否置灰
     */
    private void setAddOrderEnable(String enabledesc, boolean enable) {
        // Label and enabled state always change together; the enabled state gets the pink colour
        // resource and the disabled state plain gray.
        btnGoodsConfirmOrder.setText(enabledesc);
        btnGoodsConfirmOrder.setEnabled(enable);
        if (enable) {
            btnGoodsConfirmOrder.setBackgroundResource(R.color.color_ff4c83);
        } else {
            btnGoodsConfirmOrder.setBackgroundColor(Color.GRAY);
        }
    }

    @Override
    public void showGoodsDetail(GoodsDetailBean.GoodsInfoBean goodsDetail) {
        // Stored for the order button, which reads cover, name, prices, uuid and merchant id from
        // it.
        goods = goodsDetail.getGoods_info();
        // A detail load, first or pull-down, replaces any comments paged in so far with the
        // product's first batch.
        comments.clear();
        comments.addAll(goodsDetail.getComment());
        commentsAdapter.notifyDataSetChanged();

        if (comments.isEmpty()) {
            tvHotCommentNone.setVisibility(View.VISIBLE);
        } else {
            tvHotCommentNone.setVisibility(View.GONE);
        }
        // Negative stock is clamped to 0, so "-3" and "0" both disable ordering with "已售完", while
        // "5" enables it with "下订单".
        int leftCount = Integer.parseInt(goods.getGoods_num());
        if (leftCount < 0) {
            leftCount = 0;
        }

        if (leftCount <= 0) {
            setAddOrderEnable("已售完", false);
        } else {
            setAddOrderEnable("下订单", true);
        }
        btnGoodsConfirmOrder.setVisibility(View.VISIBLE);
        tvGoodDetailHotTitle.setText(goods.getGoods_name());
        tvGoodDetailHotPrice.setText("¥"+goods.getNow_price());
        tvGoodDetailDiscount.setText("¥"+(goods.getOld_price()));
        tvGoodDetailHotSales.setText("已抢"+goods.getGoods_sell_num()+"件");
        tvGoodDetailHotLeft.setText("("+"剩余"+Integer.parseInt(goods.getGoods_num())+"件)");
        tvGoodDetailHotIntroduction.setText(goods.getGoods_desc());
        tvGoodsCommentsNum.setText("评论 " + goods.getComment_count());
        // A fresh adapter is built for the new picture list. The pager is reset to page 0 and the
        // indicator is set to "1/total" by hand, because onPageSelected does not report the
        // starting page.
        images = goods.getPic_arr();
        goodsImgAdapter = new MyViewPagerAdapter(this, images);
        vpGoodDetaiImg.setAdapter(goodsImgAdapter);
        vpGoodDetaiImg.setCurrentItem(0);
        tvGoodsHotPic.setText("1/" + images.size());

        // The field and the adapter are replaced together, so click positions keep matching what
        // is shown.
        relatiiveGoods = goodsDetail.getRelated_goods();
        relativeGoodsAdapter = new RelativeGoodsListAdapter(this, relatiiveGoods);
        rvGoodsDetailRelative.setAdapter(relativeGoodsAdapter);

        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(10, false);
        // Ends both states because this callback answers both the initial load and a pull-down
        // refresh.
        bgaGoodsHotComments.endRefreshing();
        bgaGoodsHotComments.endLoadingMore();
    }

    @Override
    public void showComments(GoodsCommentBean data) {
        // A null list leaves the current comments untouched.
        List<GoodsCommentInfo> tempList = data.getData().getComment();

        if (tempList != null) {
            // On a refresh, only a non-empty result clears the old comments; an empty result keeps
            // them.
            if (isRefresh && tempList.size() > 0) {
                comments.clear();
            }
            // Inserting at index comments.size() appends the new page after the existing comments.
            comments.addAll(comments.size(), tempList);
            commentsAdapter.notifyDataSetChanged();
        }
        // Only load-more is ended here; the refresh state is ended by showGoodsDetail or
        // getDataFail.
        bgaGoodsHotComments.endLoadingMore();


    }

    @Override
    public void getDataFail() {
        // Ends both states so the spinner stops whichever gesture started the failed request.
        bgaGoodsHotComments.endRefreshing();
        bgaGoodsHotComments.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The flag is set before the request, so showComments reads it correctly when the response
        // arrives.
        isRefresh = true;
        //重新刷新商品详情
        goodsDetailPresenter.getGoodsDetail(uuid);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The last loaded comment's uuid is the paging cursor; with 10 comments,
        // comments.get(9).getUuid() is sent. Returning true keeps the loading-more indicator shown
        // until showComments or getDataFail ends it. Returning false, when there are no comments
        // or the last entry is null, makes no request.
        isRefresh = false;
        if (comments.size() > 0 && comments.get(comments.size() - 1) != null) {
            String good_id = comments.get(comments.size() - 1).getUuid();
            goodsDetailPresenter.getGoodsComments(good_id);
            return true;
        }

        return false;
    }

    @Override
    public Context getCon() {
        // Gives the presenter this activity as its Context.
        return this;
    }
}
