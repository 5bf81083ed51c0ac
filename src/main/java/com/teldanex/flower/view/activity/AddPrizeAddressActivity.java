/*
 * Collects a prize delivery address with the same four-field form as AddOrModifyAddressActivity,
 * reusing its static choosePcd picker and checkInput validation. onCreate binds the views;
 * initData sets the header and creates AddDeliveryAddressPresenter with this activity as its
 * IAddDeliveryAddressView; initListener wires the buttons. Only an add path exists: the done
 * button calls addPrizeDeliveryAddress once checkInput passes. The success methods just finish,
 * without setting a result.
 */
package com.teldanex.flower.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.AddDeliveryAddressPresenter;
import com.teldanex.flower.view.IAddDeliveryAddressView;

/**
 * 填写领奖收货地址（活动奖品），表单同收货地址，提交成功后关闭；取消直接关闭。
 */
public class AddPrizeAddressActivity extends BaseActivity implements IAddDeliveryAddressView {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * tv_go is bound as tvDelete but hidden in initData, so this screen offers no delete.
     */
    @BindView(R.id.tv_go)
    TextView tvDelete;
    @BindView(R.id.ll_address_position)
    LinearLayout llAddressPosition;
    @BindView(R.id.et_address_name)
    EditText etAddressName;
    @BindView(R.id.et_address_number)
    EditText etAddressNumber;
    @BindView(R.id.tv_address_position)
    TextView tvAddressPosition;
    @BindView(R.id.et_address_position_school)
    EditText etAddressPositionSchool;
    /**
     * Here root_view is a ScrollView, while the delivery form binds the same id as a LinearLayout;
     * the bound type must match this layout, or binding throws.
     */
    @BindView(R.id.root_view)
    ScrollView rootView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_address_location)
    TextView tvAddressLocation;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.btn_address_done)
    Button btnAddressDone;
    @BindView(R.id.btn_address_cancle)
    Button mBtnAddressCancle;

    private AddDeliveryAddressPresenter addDeliveryAddressPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_prize_address);
        ButterKnife.bind(this);

        initData();
        initListener();
    }

    private void initData() {
        addDeliveryAddressPresenter = new AddDeliveryAddressPresenter(this);
        tvBack.setText("");
        tvTitle.setText("填写收货地址");
        // A prize address is only added here, never deleted.
        tvDelete.setVisibility(View.GONE);
    }

    private void initListener() {
        // One listener instance serves both the back row and the cancel button, so both leave
        // without submitting.
        NoDoubleClickListenerView close = new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        };
        rlBack.setOnClickListener(close);
        mBtnAddressCancle.setOnClickListener(close);
        llAddressPosition.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Uses the same PCD_CHOICES list as the delivery form and writes the choice into
                // this screen's tvAddressPosition.
                AddOrModifyAddressActivity.choosePcd(AddPrizeAddressActivity.this, tvAddressPosition);
            }
        });
        btnAddressDone.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // The prize form passes itself to the shared checkInput, which needs only a
                // Context and the four getters below.
                if (AddOrModifyAddressActivity.checkInput(AddPrizeAddressActivity.this)) {
                    addDeliveryAddressPresenter.addPrizeDeliveryAddress();
                }
            }
        });
    }

    @Override
    public String getAddressSchool() {
        // Trimmed as in the delivery form, so checkInput treats a field of only spaces as empty.
        return etAddressPositionSchool.getText().toString().trim();
    }

    @Override
    public String getAddressName() {
        return etAddressName.getText().toString().trim();
    }

    @Override
    public String getAddressNumber() {
        return etAddressNumber.getText().toString().trim();
    }

    @Override
    public String getAddressPcd() {
        return tvAddressPosition.getText().toString();
    }

    @Override
    public void AddAddressSuccess(SimpleBackInfo simpleBackInfo) {
        // Finishes with no result set, so a caller gets RESULT_CANCELED after both success and
        // cancel.
        finish();
    }

    /**
     * 领奖地址是新填写的，没有已保存地址的uuid
     */
    @Override
    public String getUuid() {
        return null;
    }

    @Override
    public void deleteAddressSuccess(SimpleBackInfo simpleBackInfo) {
        finish();
    }
}
