/*
 * Adds or edits one delivery address through AddDeliveryAddressPresenter, which is given this
 * activity as its IAddDeliveryAddressView. onCreate binds the views; initData then picks the mode
 * from the "address" extra and fills the form; initListener wires back, the position picker,
 * delete and save. Saving first runs checkInput, then calls the presenter's add or edit method
 * depending on whether address is null. AddAddressSuccess and deleteAddressSuccess close the
 * screen. The static choosePcd and checkInput are also used by AddPrizeAddressActivity, so
 * changing them changes both forms.
 */
package com.teldanex.flower.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.dialog.MyDialogInterface;
import com.teldanex.flower.custom.dialog.NormalSelectionDialog;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.DeliveryAddress;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.AddDeliveryAddressPresenter;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IAddDeliveryAddressView;

import java.util.Arrays;

/**
 * 新增或编辑收货地址。不带参数时新增；带Serializable "address"（DeliveryAddress）时编辑，并可删除。
 * 地址按"省市区&&详细地址"保存。保存成功后以RESULT_OK返回，"address_data"为刚保存的地址。
 */
public class AddOrModifyAddressActivity extends BaseActivity implements IAddDeliveryAddressView {

    /**
     * 可选的省市区
     */
    static final String[] PCD_CHOICES = {
            "北京市 北京市 海淀区",
            "北京市 北京市 朝阳区",
            "上海市 上海市 杨浦区",
            "广东省 广州市 天河区",
            "广东省 深圳市 南山区",
            "湖北省 武汉市 洪山区",
            "四川省 成都市 武侯区",
    };

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The header's tv_go view serves as the delete button; it is hidden in add mode and shown with
     * the text 删除 in edit mode.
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
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_address_location)
    TextView tvAddressLocation;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.btn_address_done)
    Button btnAddressDone;

    /**
     * Created in initData; the delete and save listeners call it, so it exists before any of them
     * can fire.
     */
    private AddDeliveryAddressPresenter addDeliveryAddressPresenter;
    /**
     * 编辑的地址，新增时为null
     */
    private DeliveryAddress address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_modify_address);
        ButterKnife.bind(this);

        // initData runs before initListener, so the presenter and address are set before any click
        // handler can read them.
        initData();
        initListener();
    }

    private void initData() {
        addDeliveryAddressPresenter = new AddDeliveryAddressPresenter(this);
        // getSerializableExtra returns null when no address was passed, which selects add mode;
        // every later branch on address == null depends on this.
        address = (DeliveryAddress) getIntent().getSerializableExtra("address");
        tvBack.setText("");
        if (address == null) {
            tvTitle.setText("新增收货地址");
            tvDelete.setVisibility(View.GONE);
        } else {
            tvTitle.setText("编辑收货地址");
            tvDelete.setText("删除");
            tvDelete.setVisibility(View.VISIBLE);
            etAddressName.setText(address.getReceiver());
            etAddressNumber.setText(address.getReceive_tel());
            // Saved as "pcd&&school"
            String[] parts = address.getReceive_address().split("&&", 2);
            // With limit 2 the split yields at most two parts, so "北京市 北京市 海淀区&&3号楼&&201" gives
            // the picker text and "3号楼&&201". A stored address without "&&" yields one part, which
            // leaves the detail field empty.
            tvAddressPosition.setText(parts[0]);
            etAddressPositionSchool.setText(parts.length > 1 ? parts[1] : "");
        }
    }

    private void initListener() {
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
        // The whole row, including the 定位 text, opens the picker.
        llAddressPosition.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // The chosen text goes into tvAddressPosition, which getAddressPcd later reads for
                // validation and saving.
                choosePcd(AddOrModifyAddressActivity.this, tvAddressPosition);
            }
        });
        tvDelete.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // The presenter's delete runs only after the user confirms with 删除; 取消 just
                // dismisses the dialog.
                new DialogManager(AddOrModifyAddressActivity.this).alertMessageDialog("确定删除该收货地址吗？", "删除", "取消",
                        new DialogManager.MessageDialogcCallback() {
                            @Override
                            public void onPositive(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                addDeliveryAddressPresenter.deleteDeliveryAddress();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
        btnAddressDone.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // On the first empty field checkInput shows a toast and returns false, which stops
                // the save here.
                if (!checkInput(AddOrModifyAddressActivity.this)) {
                    return;
                }
                // address is null only in add mode, so an address opened for editing is edited
                // rather than added a second time.
                if (address == null) {
                    addDeliveryAddressPresenter.addDeliveryAddress();
                } else {
                    addDeliveryAddressPresenter.editDeliveryAddress();
                }
            }
        });
    }

    /**
     * 弹出省市区选择，选中的写入target
     */
    static void choosePcd(Context context, final TextView target) {
        new NormalSelectionDialog.Builder(context)
                .setTitleText("选择所在位置")
                .setOnItemListener(new MyDialogInterface.OnItemClickListener<NormalSelectionDialog>() {
                    @Override
                    public void onItemClick(NormalSelectionDialog dialog, View view, int position) {
                        // position indexes PCD_CHOICES because the dialog's list is built from the
                        // same array in the same order. Entries can therefore be added or
                        // reordered in the array alone.
                        target.setText(PCD_CHOICES[position]);
                        dialog.dismiss();
                    }
                })
                .build()
                .setDatas(Arrays.asList(PCD_CHOICES))
                .show();
    }

    /**
     * 表单四项都要填写，缺哪项提示哪项
     */
    static <T extends Context & IAddDeliveryAddressView> boolean checkInput(T form) {
        // Fields are checked in form order, and only the first empty one is reported. The text
        // getters trim, so a field of only spaces counts as empty, while the position text is read
        // untrimmed.
        if (TextUtils.isEmpty(form.getAddressName())) {
            ToastUtils.showShort(form, "请输入收货人姓名");
            return false;
        }
        if (TextUtils.isEmpty(form.getAddressNumber())) {
            ToastUtils.showShort(form, "请输入联系电话");
            return false;
        }
        if (TextUtils.isEmpty(form.getAddressPcd())) {
            ToastUtils.showShort(form, "请选择所在位置");
            return false;
        }
        if (TextUtils.isEmpty(form.getAddressSchool())) {
            ToastUtils.showShort(form, "请输入详细地址");
            return false;
        }
        return true;
    }

    @Override
    public String getAddressSchool() {
        // Trimmed so that surrounding spaces are neither saved nor counted as input by checkInput.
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
        // Untrimmed text of the picker row, which choosePcd fills from PCD_CHOICES.
        return tvAddressPosition.getText().toString();
    }

    @Override
    public void AddAddressSuccess(SimpleBackInfo simpleBackInfo) {
        // The answer carries no address, so the one returned is built from the form the way the
        // address list will show it; the order screen matches it by address and phone.
        DeliveryAddress saved = new DeliveryAddress();
        saved.setReceiver(getAddressName());
        saved.setReceive_tel(getAddressNumber());
        // Example: the position 广东省 广州市 天河区 and the detail 3号楼 give "广东省 广州市 天河区&&3号楼", the same
        // form that initData splits apart. Only receiver, phone and address are set on this
        // object.
        saved.setReceive_address(getAddressPcd() + "&&" + getAddressSchool());
        Intent data = new Intent();
        data.putExtra("address_data", saved);
        // RESULT_OK with "address_data" lets the caller tell a save from a back press, which
        // finishes without setting a result.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public String getUuid() {
        return address.getUuid();
    }

    @Override
    public void deleteAddressSuccess(SimpleBackInfo simpleBackInfo) {
        // Finishes without setting a result, so the caller gets RESULT_CANCELED and no
        // "address_data".
        finish();
    }
}
