/*
 * Feeds a list view with delivery address rows. getView inflates a row or reuses one, then fills
 * the receiver's name, phone and address through a ButterKnife holder kept in the row's tag. It
 * also wires the row's edit button to open AddOrModifyAddressActivity with that address as a
 * serializable "address" extra. The list is held by reference, so changes to it appear once the
 * adapter is told to redraw.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.DeliveryAddress;
import com.teldanex.flower.view.activity.AddOrModifyAddressActivity;

import java.util.List;

public class DeliveryAddressAdapter extends BaseAdapter {

    private List<DeliveryAddress> deliveryAddressList;
    private Context context;

    public DeliveryAddressAdapter(Context context, List<DeliveryAddress> list) {
        this.context = context;
        deliveryAddressList = list;
    }

    @Override
    public int getCount() {
        return deliveryAddressList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the address, so callers fetch the item from
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so the views are looked up only
        // once for each inflated row.
        if (convertView == null) {
            // Inflates with the application context and no parent, so no layout params from the
            // list are applied at inflate time.
            convertView = View.inflate(BaseApplication.getContext(), R.layout.item_delivery_address, null);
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
        // Removes every "&&" pair, e.g. "A&&B" shows as "AB". A null address throws here.
        viewHolder.tvAddressItemAddress.setText(address.replace("&&", ""));
        // Each bind sets a new listener that captures the final local, so a recycled button always
        // edits the address it now shows.
        viewHolder.btnAddressItemEdit.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                Intent mIntent = new Intent(context, AddOrModifyAddressActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("address", deliveryAddress);
                mIntent.putExtras(mBundle);
                context.startActivity(mIntent);
            }
        });
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.tv_address_item_name)
        TextView tvAddressItemName;
        @BindView(R.id.tv_address_item_number)
        TextView tvAddressItemNumber;
        @BindView(R.id.btn_address_item_edit)
        Button btnAddressItemEdit;
        @BindView(R.id.tv_address_item_address)
        TextView tvAddressItemAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
