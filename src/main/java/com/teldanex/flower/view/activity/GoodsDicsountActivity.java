/*
 * Shows the detail screen for one discounted item. onCreate inflates a header view into the
 * comment ListView, binds the header widgets, wires click listeners and the pull-to-refresh
 * layout, then asks GoodsDetailDiscountPresenter for the item named by the "good_uuid" extra. The
 * presenter answers through the IGoodsDetailDiscountView callbacks: showGoodsDetail fills the
 * header, image pager, related items and first comments, while showComments adds further comment
 * pages. The comment list, goods and isRefresh are state shared between these callbacks and the
 * refresh delegate methods. Pull-to-refresh reloads the whole detail, while load-more fetches
 * comments keyed by the last comment's uuid.
 */
package com.teldanex.flower.view.activity;

import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.finalteam.galleryfinal.widget.HorizontalListView;

import com.teldanex.flower.R;
import com.teldanex.flower.adapter.HotGoodsCommentAdapter;
import com.teldanex.flower.adapter.MyViewPagerAdapter;
import com.teldanex.flower.adapter.RelativeGoodsAdapter;
import com.teldanex.flower.adapter.RelativeGoodsListAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.DefineBAGRefreshView;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.GoodsCommentBean;
import com.teldanex.flower.module.bean.GoodsCommentInfo;
import com.teldanex.flower.module.bean.GoodsDetailBean;
import com.teldanex.flower.module.bean.GoodsInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.GoodsDetailDiscountPresenter;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.ScreenUtils;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.view.IGoodsDetailDiscountView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDicsountActivity extends BaseActivity implements IGoodsDetailDiscountView,BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.vp_good_detai_img)
    ViewPager vpGoodDetaiImg;
    @BindView(R.id.tv_goods_discount_pic)
    TextView tvGoodsDiscountPic;
    /**
     * Looked up by findViewById in initView rather than bound, because it lives in the activity
     * layout and ButterKnife here binds only against headView.
     */
    private ImageView ivBack;
    @BindView(R.id.tv_good_detail_discount_title)
    TextView tvGoodDetailDiscountTitle;
    @BindView(R.id.tv_good_detail_discount_price)
    TextView tvGoodDetailDiscountPrice;
    @BindView(R.id.tv_good_detail_price)
    TextView tvGoodDetailPrice;
    @BindView(R.id.tv_good_detail_discount)
    TextView tvGoodDetailDiscount;
    @BindView(R.id.tv_good_detail_discount_sales)
    TextView tvGoodDetailDiscountSales;
    @BindView(R.id.tv_good_detail_discount_left)
    TextView tvGoodDetailDiscountLeft;
    @BindView(R.id.tv_good_detail_shop)
    TextView tvGoodDetailShop;
    @BindView(R.id.tv_good_detail_shop_address)
    TextView tvGoodDetailShopAddress;
    @BindView(R.id.tv_good_detail_valid_period)
    TextView tvGoodDetailValidPeriod;
    @BindView(R.id.tv_good_detail_discount_introduction)
    TextView tvGoodDetailDiscountIntroduction;
    @BindView(R.id.tv_good_detail_discount_more)
    TextView tvGoodDetailDiscountMore;
    @BindView(R.id.rv_goods_detail_relative)
    HorizontalListView rvGoodsDetailRelative;
    @BindView(R.id.tv_goods_comments_num)
    TextView tvGoodsCommentsNum;
    @BindView(R.id.rl_comments)
    RelativeLayout rlComments;
    private ListView lvGoodsDiscountComments;
    @BindView(R.id.ll_offset)
    LinearLayout llOffset;
    @BindView(R.id.sv_head_goods_discount)
    LinearLayout svHeadGoodsDiscount;
    private Button btnGoodsGetDiscount;

    private MyViewPagerAdapter goodsImgAdapter;
    /**
     * Replaced wholesale by showGoodsDetail with the item's picture list; the page-change listener
     * reads this field, so it always counts the latest list.
     */
    private List<String> images = new ArrayList<>();
    private RelativeGoodsListAdapter relativeGoodsAdapter;
    /**
     * Indexed by the click position in the related-item listener, so it must stay the same list
     * that was handed to relativeGoodsAdapter.
     */
    private List<GoodsInfo> relatiiveGoods = new ArrayList<>();
    private LinearLayoutManager relativeGoodsLayoutManager;
    private HotGoodsCommentAdapter commentsAdapter;
    /**
     * Handed to commentsAdapter in initData and afterwards only cleared and refilled, never
     * reassigned, followed by notifyDataSetChanged each time.
     */
    private List<GoodsCommentInfo> comments=new ArrayList<>();
    private BGARefreshLayout bgaGoodsDiscountComments;
    private RelativeGoodsAdapter.OnItemRelativeClickListener onItemRelativeClickListener;

    private View headView;
    private GoodsDetailDiscountPresenter goodsDetailDiscountPresenter;
    private String uuid;
    /**
     * Null until the first successful showGoodsDetail; the claim button does nothing while it is
     * null.
     */
    private GoodsInfo goods;
    /**
     * Set true by pull-to-refresh and false by load-more; showComments reads it to decide between
     * replacing and appending.
     */
    private boolean isRefresh;
    @BindView(R.id.tv_discount_comment_none)
    TextView tvDiscountCommentNone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_discount);
        // Order matters: initView binds the header widgets that initLisenter and initPagerView
        // use, and initData sets the adapter only after the header has been added.
        initView();
        initData();
        initLisenter();
        initRefreshLayout();

    }

    private void initView() {
        bgaGoodsDiscountComments = (BGARefreshLayout) findViewById(R.id.bga_goods_detail_discount_comments);
        lvGoodsDiscountComments = (ListView) findViewById(R.id.lv_goods_detail_discount_comments);
        btnGoodsGetDiscount = (Button) findViewById(R.id.btn_goods_get_discount);
        ivBack = (ImageView) findViewById(R.id.iv_good_detai_back);
        // Inflated with a null parent, so it gets its layout params from the ListView when added
        // as a header.
        headView = View.inflate(this, R.layout.header_good_detail_discount,null);
        // Added before initData calls setAdapter, since older ListView versions accept header
        // views only before an adapter is set.
        lvGoodsDiscountComments.addHeaderView(headView);
        // Binds the annotated fields against headView, so every @BindView id must exist in the
        // header layout.
        ButterKnife.bind(this,headView);
        initPagerView();
    }
void initPagerView(){
    int width = ScreenUtils.getScreenWidth(this);
    ViewGroup.LayoutParams params = vpGoodDetaiImg.getLayoutParams();
    params.width= width;
    // Integer division runs before the multiplication: a 1080 px wide screen gives 1080/8 = 135,
    // times 7 = 945 px, and a 1081 px screen also gives 945.
    params.height= width/8*7;
    vpGoodDetaiImg.setLayoutParams(params);
}

    private void initLisenter(){
        ivBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
        btnGoodsGetDiscount.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                //领取
                if (goods!=null) {
                    // Sends the order with quantity 1 and the current price twice.
                    // Float.parseFloat and Integer.parseInt throw NumberFormatException if the
                    // server strings are not numeric.
                    goodsDetailDiscountPresenter.addOrder("0",Float.parseFloat(goods.getNow_price()), Integer.parseInt(goods.getType()),goods.getMerchant_id(),goods.getUuid(),1,Float.parseFloat(goods.getNow_price()));
                    // Disables the button at once, before the presenter reports success, which
                    // blocks a second claim while the request is in flight.
                    setDiscountEnable("已领取",false);
                }
            }
        });
        onItemRelativeClickListener = new RelativeGoodsAdapter.OnItemRelativeClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到相应的详情
                Intent intent = new Intent();
                if (relatiiveGoods.get(position).getType().equals("2")){
                    intent.setClass(GoodsDicsountActivity.this,GoodsHotActivity.class);
                }else{
                    intent.setClass(GoodsDicsountActivity.this,GoodsDicsountActivity.class);
                }
                intent.putExtra("good_uuid", relatiiveGoods.get(position).getUuid());
                startActivity(intent);
            }
        };
        tvGoodDetailDiscountMore.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                Intent intent = new Intent();
                intent.setClass(GoodsDicsountActivity.this,GoodsArroundActivity.class);
                startActivity(intent);
            }
        });
        // Items whose type is "2" open GoodsHotActivity; any other type opens another instance of
        // this activity. Either way the item's uuid goes in the "good_uuid" extra that initData
        // reads.
        rvGoodsDetailRelative.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到相应的详情
                Intent intent = new Intent();
                if (relatiiveGoods.get(position).getType().equals("2")){
                    intent.setClass(GoodsDicsountActivity.this,GoodsHotActivity.class);
                }else{
                    intent.setClass(GoodsDicsountActivity.this,GoodsDicsountActivity.class);
                }
                intent.putExtra("good_uuid", relatiiveGoods.get(position).getUuid());
                startActivity(intent);
            }
        });

    }

    private void initData() {
        goodsDetailDiscountPresenter = new GoodsDetailDiscountPresenter(this);
        commentsAdapter = new HotGoodsCommentAdapter(this,comments);
        lvGoodsDiscountComments.setAdapter(commentsAdapter);
        uuid = getIntent().getStringExtra("good_uuid");
        // Results arrive later through showGoodsDetail or getDataFail.
        goodsDetailDiscountPresenter.getGoodsDetail(uuid);
    }

    private void initRefreshLayout() {
        bgaGoodsDiscountComments.setDelegate(this);
        // DefineBAGRefreshView is built with both flags true and set as the header and footer
        // indicator for the comment list.
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(this,true,true);
        bgaGoodsDiscountComments.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void showGoodsDetail(GoodsDetailBean.GoodsInfoBean goodsDetail) {
        // When goods is null nothing is shown, and the refresh and
        // load-more indicators are not ended here.
        goods = goodsDetail.getGoods_info();
        if (goods!=null) {
            // Integer.parseInt throws on a non-numeric stock count. A negative count is clamped to
            // 0 before display, so "-3" shows "(剩余0件)".
            int leftCount = Integer.parseInt(goods.getGoods_num());
            int isGet = goods.getIs_get();
            String discountStatus = "";
            boolean enable = false;
            // Values 1, 2, 3 and 5 give disabled status texts, and only 4 enables claiming. Any
            // other value leaves the text empty and the button disabled.
            switch(isGet){
                case 1:
                    discountStatus="已领完";
                    enable = false;
                    break;
                case 2:
                    discountStatus="已领取";
                    enable = false;
                    break;
                case 3:
                    discountStatus="已售完";
                    enable = false;
                    break;
                case 4:
                    discountStatus="领取折扣";
                    enable = true;
                    break;
                case 5:
                    discountStatus="已过期";
                    enable = false;
                    break;
                default:
                    break;
            }
            setDiscountEnable(discountStatus,enable);
            if (leftCount<0){
                leftCount=0;
            }
            btnGoodsGetDiscount.setVisibility(View.VISIBLE);
            tvGoodDetailDiscountTitle.setText(goods.getGoods_name());
            tvGoodDetailDiscountPrice.setText("¥"+goods.getNow_price());
            tvGoodDetailDiscount.setText("¥"+goods.getOld_price());
            tvGoodDetailDiscountSales.setText("已抢"+goods.getGoods_sell_num()+"件");
            tvGoodDetailDiscountLeft.setText("(剩余"+leftCount+"件)");
            tvGoodDetailDiscountIntroduction.setText(goods.getGoods_desc());
            tvGoodsCommentsNum.setText("评论 "+goods.getComment_count());
            tvGoodDetailShop.setText(goods.getMerchant_name());
            tvGoodDetailShopAddress.setText(goods.getAddress());
            // Start and end times are parsed as seconds and multiplied by 1000 to get the
            // milliseconds TimeUtils expects, e.g. "1500000000" becomes 1500000000000.
            tvGoodDetailValidPeriod.setText(TimeUtils.formatTimeDate(Long.parseLong(goods.getStart_time())*1000)+"-"+TimeUtils.formatTimeDate(Long.parseLong(goods.getEnd_time())*1000));
            images = goods.getPic_arr();
            goodsImgAdapter = new MyViewPagerAdapter(this, images);
            vpGoodDetaiImg.setAdapter(goodsImgAdapter);
            vpGoodDetaiImg.setCurrentItem(0);
            // The counter starts at "1/N" and onPageSelected turns page index 2 into "3/N". Each
            // call to showGoodsDetail adds one more listener, and all of them write the same text.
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
            //初始化推荐商品

            relatiiveGoods = goodsDetail.getRelated_goods();
            relativeGoodsAdapter =new RelativeGoodsListAdapter(this,relatiiveGoods);
            rvGoodsDetailRelative.setAdapter(relativeGoodsAdapter);

            // The first page of comments comes inside the detail response and replaces the current
            // list, so a pull-to-refresh starts paging again from this page.
            comments.clear();
            comments.addAll(goodsDetail.getComment());
            commentsAdapter.notifyDataSetChanged();
            if (comments.isEmpty()){
                tvDiscountCommentNone.setVisibility(View.VISIBLE);
            }else{
                tvDiscountCommentNone.setVisibility(View.GONE);
            }
            bgaGoodsDiscountComments.endRefreshing();
            bgaGoodsDiscountComments.endLoadingMore();        }
        }

    /**
     * Sets the label, the clickable state and the colour together, so the button's look always
     * matches whether it can be pressed.
     */
    private void setDiscountEnable(String enabledesc,boolean enable) {
        btnGoodsGetDiscount.setText(enabledesc);
        btnGoodsGetDiscount.setEnabled(enable);
        if (enable) {
            btnGoodsGetDiscount.setBackgroundResource(R.color.color_ff4c83);
        }else{
            btnGoodsGetDiscount.setBackgroundColor(Color.GRAY);
        }
    }

    @Override
    public void showComments(GoodsCommentBean commentInfoList) {
        List<GoodsCommentInfo> tempList = commentInfoList.getData().getComment();
        if (tempList!=null) {
            // Clears only on a refresh that returned rows, so an empty refresh result keeps the
            // old comments. Otherwise the rows are appended after the existing ones.
            if (isRefresh && tempList.size() > 0) {
                comments.clear();
            }
            comments.addAll(comments.size(), tempList);
            commentsAdapter.notifyDataSetChanged();
        }
            // Ends the load-more indicator even when the page is null.
            bgaGoodsDiscountComments.endLoadingMore();

    }


    @Override
    public void addOrderSuccess(SimpleBackInfo info) {
        //领取成功
        new DialogManager(this).alertDeleteTopicDialog(false, "领取成功", "进入“待消费”页面可直接扫码消费", "确定", "", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Pressing the positive button opens MyOrderActivity and closes this screen.
                startActivity(new Intent().setClass(GoodsDicsountActivity.this,MyOrderActivity.class));
                finish();
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
            }
        });
    }


    @Override
    public void getDataFail() {
        // Stops both indicators so the list is not left spinning after a failed request.
        bgaGoodsDiscountComments.endRefreshing();
        bgaGoodsDiscountComments.endLoadingMore();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;
        // Refresh reloads the whole item, not just the comments.
        goodsDetailDiscountPresenter.getGoodsDetail(uuid);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        // Uses the last loaded comment's uuid as the paging key: with 20 comments, the uuid of
        // comments.get(19) is sent. Returning false when the list is empty or ends in null means
        // BGARefreshLayout does not enter the loading-more state.
        if (comments.size()>0&&comments.get(comments.size()-1)!=null){
            String good_id = comments.get(comments.size()-1).getUuid();
            goodsDetailDiscountPresenter.getGoodsComments(good_id);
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
