/*
 * Lists delivery addresses with a checkbox each, where checking one row clears the others. Check
 * state lives in a static map from position to Boolean. The constructor and setCheckboxStatus
 * rebuild that map for the current list size, a checkbox click toggles one entry and clears the
 * rest, and getView copies the entry onto the checkbox. getAddressId and isListviewChecked read
 * the chosen row back from the map.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.DeliveryAddress;
import com.teldanex.flower.view.activity.AddOrModifyAddressActivity;

import java.util.HashMap;
import java.util.List;

public class DeliveryAddressCheckAdapter extends BaseAdapter {

    private Context context;
    private List<DeliveryAddress> deliveryAddressList;

    /**
     * The map is static, so constructing another adapter or calling setIsSelected replaces the
     * state that every instance reads. Keys are list positions, not address IDs.
     */
    private static HashMap<Integer, Boolean> isSelected = new HashMap<>();

    public DeliveryAddressCheckAdapter(Context context, List<DeliveryAddress> list) {
        this.context = context;
        deliveryAddressList = list;
        // Passing -1 matches no index, so every position starts unchecked.
        setCheckboxStatus(-1);
    }

    /**
     * Clears the map and adds one entry for each current list position, true only at pos. For
     * example, 3 addresses with pos 1 give {0:false, 1:true, 2:false}. Call it after the list
     * changes size so getView finds an entry for every row.
     */
    public void setCheckboxStatus(int pos) {
        isSelected.clear();
        for (int i = 0; i < deliveryAddressList.size(); i++) {
            if (i == pos) {
                isSelected.put(i, true);
            } else {
                isSelected.put(i, false);
            }
        }
    }

    @Override
    public int getCount() {
        return deliveryAddressList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_address_check, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DeliveryAddress deliveryAddress = deliveryAddressList.get(position);
        String receiver = deliveryAddress.getReceiver();
        String phone = deliveryAddress.getReceive_tel();
        String address = deliveryAddress.getReceive_address();
        viewHolder.tvAddressItemName.setText(receiver);
        viewHolder.tvAddressItemNumber.setText(phone);
        // Removes every single "&", e.g. "A&B&&C" shows as "ABC".
        viewHolder.tvAddressItemAddress.setText(address.replace("&", ""));
        viewHolder.cbPayGoodsAtHome.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                Intent mIntent = new Intent(BaseApplication.getContext(), AddOrModifyAddressActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("address", deliveryAddress);
                mIntent.putExtras(mBundle);
                context.startActivity(mIntent);
            }
        });
        viewHolder.cbPayGoodsAtHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flipped value is read before clearing, so clicking the checked row unchecks
                // it and clicking another row moves the check. For example, {0:true, 1:false}
                // becomes {0:false, 1:true} after clicking 1, and all false after clicking 1
                // again. A position with no entry throws on unboxing.
                boolean on = !isSelected.get(position);
                for (Integer p : isSelected.keySet()) {
                    isSelected.put(p, false);
                }
                isSelected.put(position, on);
                // Redraws every row so the checkboxes that were cleared update as well.
                notifyDataSetChanged();
            }
        });
        // The state is reapplied on every bind, so a recycled checkbox never keeps the previous
        // row's state.
        if (!isSelected.isEmpty()) {
            viewHolder.cbPayGoodsAtHome.setChecked((isSelected.get(position)));
        }
        return convertView;
    }


    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        DeliveryAddressCheckAdapter.isSelected = isSelected;
    }

    //获取被选中条目的地址ID
    public String getAddressId() {
        // Returns the uuid of the first true entry in the map's iteration order, or "" when none
        // is true. Keys must still be valid indices into the list.
        for (Integer p : isSelected.keySet()) {
            if (isSelected.get(p)) {
                return deliveryAddressList.get(p).getUuid();
            }
        }
        return "";
    }

    /**
     * listview是否选中了条目
     */
    public boolean isListviewChecked() {
        // Runs the same scan as getAddressId, but only reports whether any entry is true.
        for (Integer p : isSelected.keySet()) {
            if (isSelected.get(p)) {
                return true;
            }
        }
        return false;
    }


    class ViewHolder {
        @BindView(R.id.tv_address_item_name)
        TextView tvAddressItemName;
        @BindView(R.id.tv_address_item_number)
        TextView tvAddressItemNumber;
        @BindView(R.id.tv_address_item_address)
        TextView tvAddressItemAddress;
        @BindView(R.id.cb_pay_goods_at_home)
        CheckBox cbPayGoodsAtHome;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
