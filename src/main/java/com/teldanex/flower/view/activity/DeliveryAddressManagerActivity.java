/*
 * Lists delivery addresses and opens a separate screen to add one. The presenter is created in
 * initData during onCreate and is asked for the list on every onResume. As a result, the list
 * reloads both on first display and whenever the user returns from the add screen. Results arrive
 * in showDeliveryAddressList, which refills the list instance shared with the adapter.
 */
package com.teldanex.flower.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.adapter.DeliveryAddressAdapter;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.DeliveryAddress;
import com.teldanex.flower.module.bean.DeliveryAddressList;
import com.teldanex.flower.presenter.DeliveryAddressPresenter;
import com.teldanex.flower.view.IDeliveryAddressView;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressManagerActivity extends BaseActivity implements IDeliveryAddressView{
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_go)
    TextView tvDone;
    @BindView(R.id.btn_add_deliver_address)
    Button btnAddDeliverAddress;
    @BindView(R.id.rcv_deliver_address)
    ListView lvDeliverAddress;
    @BindView(R.id.tv_address_manager_receive)
    TextView tvAddressManagerReceive;

    private DeliveryAddressPresenter deliveryAddressPresenter;
    private DeliveryAddressAdapter deliveryAddressAdapter;
    /**
     * Created once and handed to the adapter, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<DeliveryAddress> deliveryAddressList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address_manager);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so the presenter already exists by this point.
        deliveryAddressPresenter.getDeliveryAddressList();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("收货地址管理");
        // The top-right text view stays hidden on this screen, although its colour is still set.
        tvDone.setVisibility(View.GONE);
        tvDone.setTextColor(getResources().getColor(R.color.color_ff4c83));

        deliveryAddressPresenter = new DeliveryAddressPresenter(this);
        deliveryAddressAdapter = new DeliveryAddressAdapter(this,deliveryAddressList);
        lvDeliverAddress.setAdapter(deliveryAddressAdapter);
        initListener();
    }



    private void initListener() {
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                finish();
            }
        });
        btnAddDeliverAddress.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // No result is requested from the add screen. A new address shows up through the
                // reload in onResume.
                startActivity(new Intent().setClass(DeliveryAddressManagerActivity.this, AddOrModifyAddressActivity.class));
            }
        });
    }

    @Override
    public void showDeliveryAddressList(DeliveryAddressList deliveryAddressList) {
        // Clearing first means a null or empty response leaves the list empty instead of keeping
        // the previous rows.
        this.deliveryAddressList.clear();
        if (deliveryAddressList.getData() != null && !deliveryAddressList.getData().isEmpty()){
            tvAddressManagerReceive.setVisibility(View.VISIBLE);
            this.deliveryAddressList.addAll(deliveryAddressList.getData());
        }else {
            // INVISIBLE rather than GONE keeps the label's space in the layout, so the list does
            // not move when the label reappears.
            tvAddressManagerReceive.setVisibility(View.INVISIBLE);
        }
        deliveryAddressAdapter.notifyDataSetChanged();
    }
}
