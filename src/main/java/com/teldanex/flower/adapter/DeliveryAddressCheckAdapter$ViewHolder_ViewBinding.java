/*
 * Looks up the three text views and the checkbox of a checkable address row by resource ID and
 * stores them in the holder. unbind sets them back to null.
 */
package com.teldanex.flower.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class DeliveryAddressCheckAdapter$ViewHolder_ViewBinding<T extends DeliveryAddressCheckAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DeliveryAddressCheckAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup must find its ID in the row with the given view type, or binding fails with the
    // quoted field name in the message.
    target.tvAddressItemName = finder.findRequiredViewAsType(source, R.id.tv_address_item_name, "field 'tvAddressItemName'", TextView.class);
    target.tvAddressItemNumber = finder.findRequiredViewAsType(source, R.id.tv_address_item_number, "field 'tvAddressItemNumber'", TextView.class);
    target.tvAddressItemAddress = finder.findRequiredViewAsType(source, R.id.tv_address_item_address, "field 'tvAddressItemAddress'", TextView.class);
    target.cbPayGoodsAtHome = finder.findRequiredViewAsType(source, R.id.cb_pay_goods_at_home, "field 'cbPayGoodsAtHome'", CheckBox.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddressItemName = null;
    target.tvAddressItemNumber = null;
    target.tvAddressItemAddress = null;
    target.cbPayGoodsAtHome = null;

    // Clearing target makes a second unbind call throw, so each binding can be unbound only once.
    this.target = null;
  }
}
