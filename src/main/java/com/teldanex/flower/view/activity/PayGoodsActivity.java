/*
 * Drives the order-confirmation screen for a single product. Goods details arrive as Intent extras
 * and are shown with a computed total, and the user picks a delivery address from a single-choice
 * list before confirming. PayGoodsOrderPresenter answers through the IPayGoodsOrderView callbacks:
 * onResume asks it for the address list, which arrives in showDeliveryAddressList, and a confirm
 * tap sends addOrder, which is answered by addOrderSuccess. An address added in
 * AddOrModifyAddressActivity comes back through onActivityResult and is stored, so the next list
 * refresh preselects it. init must run after ButterKnife.bind, because it writes to the bound
 * views.
 */
package com.teldanex.flower.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.adapter.DeliveryAddressCheckAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.ListViewForScrollView;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.DeliveryAddress;
import com.teldanex.flower.module.bean.DeliveryAddressList;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.PayGoodsOrderPresenter;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IPayGoodsOrderView;

import java.util.ArrayList;
import java.util.List;

public class PayGoodsActivity extends BaseActivity implements  IPayGoodsOrderView {
    /**
     * The view fields are package-private rather than private because PayGoodsActivity_ViewBinding
     * assigns them directly.
     */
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
    @BindView(R.id.cb_pay_goods_at_home)
    CheckBox cbPayGoodsAtHome;
    @BindView(R.id.tv_pay_goods_add)
    TextView tvPayGoodsAdd;
    @BindView(R.id.lv_pay_goods_Order_address)
    ListViewForScrollView lvPayGoodsOrderAddress;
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
    @BindView(R.id.rl_order_payment)
    RelativeLayout rlOrderPayment;
    @BindView(R.id.tv_order_total_price)
    TextView tvOrderTotalPrice;
    @BindView(R.id.rl_order_free)
    RelativeLayout rlOrderFree;
    @BindView(R.id.tv_pay_goods_price)
    TextView tvPayGoodsPrice;
    @BindView(R.id.btn_pay_goods_confirm)
    Button btnPayGoodsConfirm;
    private String goodcover;
    private String goodName;
    private int goodCount;
    private String nowPrice;
    private String oldPrice;
    private PayGoodsOrderPresenter payGoodsOrderPresenter;
    private DeliveryAddressCheckAdapter deliveryAddressAdapter;
    /**
     * This is the same list instance handed to the adapter in init. showDeliveryAddressList
     * refills it in place, so reassigning this field would leave the adapter showing the old list.
     */
    private List<DeliveryAddress> deliveryAddressList = new ArrayList<>();
    /**
     * Request code passed when launching the add-address screen.
     */
    private static final int ADD_ADDRESS = 1;
    private String goodUuid;
    private String merchantId;
    boolean isAddAddress = false;
    /**
     * Holds the last address returned from the add-address screen. It starts as an empty object so
     * the comparison in showDeliveryAddressList has an object to call getters on before any
     * address has been added.
     */
    private DeliveryAddress newAdress=new DeliveryAddress();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_goods);
        // Binding must come before init, which dereferences the bound views.
        ButterKnife.bind(this);
        init();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again after returning from the add-address screen. Android
        // delivers onActivityResult before onResume, so newAdress is already updated when this
        // refresh is requested.
        payGoodsOrderPresenter.getDeliveryAddressList();
    }

    private void init() {
        payGoodsOrderPresenter = new PayGoodsOrderPresenter(this);
        deliveryAddressAdapter = new DeliveryAddressCheckAdapter(this, deliveryAddressList);
        lvPayGoodsOrderAddress.setAdapter(deliveryAddressAdapter);
        // Single-choice mode lets only one address row be checked at a time.
        lvPayGoodsOrderAddress.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//singlechoice
        tvBack.setText("");
        tvTitle.setText("确认订单");
        Intent intent = getIntent();
        if (intent != null) {
            goodcover = intent.getStringExtra("good_cover");
            goodName = intent.getStringExtra("good_name");
            // A missing count defaults to 0, which makes the total 0.
            goodCount = intent.getIntExtra("good_count", 0);
            nowPrice = intent.getStringExtra("good_now_price");
            oldPrice = intent.getStringExtra("good_old_price");
            goodUuid = intent.getStringExtra("good_uuid");
            merchantId = intent.getStringExtra("good_merchantid");
            // The total is the count times the parsed unit price: for example, count 3 and "12.5"
            // give 37.5, displayed as "¥37.5" in both total fields.
            float totalPrice = goodCount * Float.parseFloat(nowPrice);
            Glide.with(this).load(goodcover).into(ivOrderGoodsPhoto);
            tvOrderTitle.setText(goodName);
            tvOrderCount.setText("数量:X"+goodCount);
            tvOrderCostCurrent.setText("¥"+nowPrice);
            tvOrderCostPrimary.setText("¥"+oldPrice);
            tvOrderTotalPrice.setText("¥"+totalPrice);
            tvPayGoodsPrice.setText("¥"+totalPrice);
        }

    }
    private void initListener() {
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
        tvPayGoodsAdd.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                isAddAddress=true;
                // Opens the address editor for a result; the returned address is handled in
                // onActivityResult.
                startActivityForResult(new Intent().setClass(PayGoodsActivity.this,AddOrModifyAddressActivity.class),ADD_ADDRESS);
            }
        });

        btnPayGoodsConfirm.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                addOrder();
            }
        });
    }

    /**
     * Validates in order, first the payment checkbox and then that the adapter reports a checked
     * address, showing a toast and returning on the first failure. Only then does it ask the
     * presenter to place the order. It passes the selected address id, the total recomputed as
     * count × unit price (3 × 12.5 = 37.5), the merchant and goods ids, the literals 2 and 1 as
     * given, and the unit price.
     */
    private void addOrder() {
        if(!cbPayGoodsAtHome.isChecked()){
            ToastUtils.showShort(this,"现在只支持货到付款");
            return;
        }
        if(!deliveryAddressAdapter.isListviewChecked()){
            ToastUtils.showShort(this,"请选择收货地址");
            return;
        }
        String addressId = deliveryAddressAdapter.getAddressId();
        payGoodsOrderPresenter.addOrder(addressId,goodCount * Float.parseFloat(nowPrice), 2,merchantId,goodUuid, 1, Float.parseFloat(nowPrice));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is handled regardless of requestCode. The "address_data" entry
        // replaces newAdress only when the result carries extras.
        if (resultCode == RESULT_OK) {
            Bundle bundle=data.getExtras();
            if(bundle!=null){
                newAdress = (DeliveryAddress) bundle.getSerializable("address_data");
            }
        }
    }

    @Override
    public void addOrderSuccess(SimpleBackInfo simpleBackInfo) {
        ToastUtils.showShort(this,"下单成功");
        Intent intent = new Intent();
        //设置标记
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyOrderActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showDeliveryAddressList(DeliveryAddressList result) {
        // A null or empty list leaves the current rows and selection untouched.
        if (result.getData() != null && !result.getData().isEmpty()) {
            deliveryAddressList.clear();
            deliveryAddressList.addAll(result.getData());
            int mPosition=-1;
            // Finds the first row whose address and phone both equal newAdress's. With three rows
            // and a match at index 2, row 2 is checked; with no match, including before any
            // address was added, row 0 is checked.
            for(int i=0;i<deliveryAddressList.size();i++){
                DeliveryAddress deliveryAddress = deliveryAddressList.get(i);
                String receive_address = deliveryAddress.getReceive_address();
                String receive_tel = deliveryAddress.getReceive_tel();
                if(receive_address.equals(newAdress.getReceive_address())&&receive_tel.equals(newAdress.getReceive_tel())){
                    mPosition=i;
                    break;
                }
            }
            if(mPosition!=-1){
                deliveryAddressAdapter.setCheckboxStatus(mPosition);
            }else{
                deliveryAddressAdapter.setCheckboxStatus(0);
            }
            // Refreshes the list once both the data and the checked position have changed.
            deliveryAddressAdapter.notifyDataSetChanged();
        }
    }
}
