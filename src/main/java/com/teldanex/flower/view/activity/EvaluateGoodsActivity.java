/*
 * Screen for writing and submitting a review of one ordered item. onCreate binds the views, then
 * initData reads the item's details from intent extras, fills the header and the order summary,
 * and creates the presenter. initLisenter then wires cancel, the jump to item details, submit and
 * a remaining-characters counter. Submit sends the order and goods ids with the text through
 * EvaluateGoodsPresenter. When the presenter calls evluateSuccess, the screen returns to the order
 * list.
 */
package com.teldanex.flower.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.EvaluateGoodsPresenter;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IEvaluateGoodsView;

public class EvaluateGoodsActivity extends BaseActivity implements View.OnClickListener,IEvaluateGoodsView{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.activity_evaluate_goods)
    LinearLayout activityEvaluateGoods;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.iv_order_goods_photo)
    ImageView ivOrderGoodsPhoto;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_order_cost_current)
    TextView tvOrderCostCurrent;
    @BindView(R.id.tv_order_cost_primary)
    TextView tvOrderCostPrimary;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.et_conment_content)
    EditText etConmentContent;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;

    /**
     * These fields are filled once from intent extras in initData. orderUuid and goodUuid are
     * later sent with the review, and goodUuid also drives the jump to item details.
     */
    private String goodcover;
    private String goodName;
    private int goodCount;
    private String nowPrice;
    private String oldPrice;
    private String orderUuid;
    private String goodUuid;
    private String type;
    private EvaluateGoodsPresenter evaluateGoodsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_goods);
        // Binding must come before initData, which writes text into the bound views; those fields
        // are null until bind runs.
        ButterKnife.bind(this);
        initData();
        initLisenter();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested again each time the screen resumes, so typing goes straight to the
        // review editor.
        etConmentContent.requestFocus();
    }

    private void initData(){
        evaluateGoodsPresenter=new EvaluateGoodsPresenter(this);
        ivBack.setVisibility(View.INVISIBLE);
        tvBack.setText("取消");
        tvGo.setText("发布");
        tvTitle.setText("评价商品");
        tvGo.setTextColor(getResources().getColor(R.color.color_ff4c83));
        Intent intent = getIntent();
        // Missing string extras come back as null, and a missing count defaults to 0; the summary
        // is filled from whatever was read.
        if (intent != null) {
            goodcover = intent.getStringExtra("good_cover");
            goodName = intent.getStringExtra("good_name");
            goodCount=intent.getIntExtra("good_count",0);
            nowPrice=intent.getStringExtra("good_now_price");
            oldPrice=intent.getStringExtra("good_old_price");
            goodUuid=intent.getStringExtra("good_uuid");
            orderUuid=intent.getStringExtra("order_uuid");
            type = intent.getStringExtra("good_type");
            tvOrderTitle.setText(goodName);
            // For a count of 3 the label reads "数量:X 3".
            tvOrderCount.setText("数量:X "+goodCount);
            tvOrderCostCurrent.setText("¥"+nowPrice);
            tvOrderCostPrimary.setText("¥"+oldPrice);
            Glide.with(this)
                    .load(goodcover)
                    .into(ivOrderGoodsPhoto);
        }
    }

    /**
     * The keyboard request at the end runs once at creation, after the listeners are set.
     */
    private void initLisenter() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //跳转商品详情
        llOrderDetail.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                goDetail();
            }
        });

        tvGo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                //提交评价
                evaluate();
            }
        });
        //编辑框事件监听
        etConmentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows 500 minus the current length. For example, 120 characters
                // displays 380.
                int count = s.length();
                tvCommentCount.setText(""+ (500-count));
            }
        });
        //获取输入法管理器
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etConmentContent, InputMethodManager.SHOW_FORCED);
    }

    private void goDetail() {
        Intent intent = new Intent();
        intent.setClass(this, GoodsDetailActivity.class);
        intent.putExtra("good_uuid", goodUuid);
        startActivity(intent);
    }

    /**
     * The text is trimmed, so whitespace-only input counts as empty: a toast is shown and no
     * request is sent. Otherwise the trimmed text goes to the presenter with both ids.
     */
    private void evaluate() {
        String content=etConmentContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            ToastUtils.showShort(this,"评价内容不能为空哦 ！");
        }else{
            evaluateGoodsPresenter.evaluateOrder(orderUuid,goodUuid,content);
        }

    }

    @Override
    public void onClick(View v) {
        // Only rl_back is handled, by closing the screen; any other id is ignored.
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * The returned data is not read. CLEAR_TOP with SINGLE_TOP brings an existing MyOrderActivity
     * to the front and removes the activities above it, reusing that instance rather than creating
     * a new one. The explicit finish closes this screen in either case.
     */
    @Override
    public void evluateSuccess(SimpleBackInfo data) {
        ToastUtils.showShort(this,"发布成功");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(EvaluateGoodsActivity.this, MyOrderActivity.class);
        startActivity(intent);
        finish();
    }
}
