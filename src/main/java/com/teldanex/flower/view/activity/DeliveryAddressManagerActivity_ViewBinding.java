/*
 * Fills seven view fields of the address-management activity by resource id, and nulls them again
 * on unbind. Unbind may run only once, after construction.
 */
package com.teldanex.flower.view.activity;

import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class DeliveryAddressManagerActivity_ViewBinding<T extends DeliveryAddressManagerActivity> implements Unbinder {
  protected T target;

  public DeliveryAddressManagerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field tvDone is bound to the tv_go id, so the field name and the id differ here.
    target.tvDone = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvDone'", TextView.class);
    target.btnAddDeliverAddress = finder.findRequiredViewAsType(source, R.id.btn_add_deliver_address, "field 'btnAddDeliverAddress'", Button.class);
    // Looked up as a ListView, so the finder rejects the view if the layout declares another class
    // under this id.
    target.lvDeliverAddress = finder.findRequiredViewAsType(source, R.id.rcv_deliver_address, "field 'lvDeliverAddress'", ListView.class);
    target.tvAddressManagerReceive = finder.findRequiredViewAsType(source, R.id.tv_address_manager_receive, "field 'tvAddressManagerReceive'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvDone = null;
    target.btnAddDeliverAddress = null;
    target.lvDeliverAddress = null;
    target.tvAddressManagerReceive = null;

    this.target = null;
  }
}
