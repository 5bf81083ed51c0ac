/*
 * Fills fourteen view fields of an AddOrModifyAddressActivity from the source by resource id, then
 * nulls the same fields on unbind. All lookups happen in the constructor, so any missing or
 * mistyped view fails the whole bind before the activity uses its fields. The target reference is
 * the only state. Clearing it in unbind makes the binding single-use.
 */
package com.teldanex.flower.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class AddOrModifyAddressActivity_ViewBinding<T extends AddOrModifyAddressActivity> implements Unbinder {
  protected T target;

  public AddOrModifyAddressActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field tvDelete is filled from the view with id tv_go, so field names and ids differ
    // here. Any layout or field change must keep this pairing.
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvDelete'", TextView.class);
    target.llAddressPosition = finder.findRequiredViewAsType(source, R.id.ll_address_position, "field 'llAddressPosition'", LinearLayout.class);
    target.etAddressName = finder.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", EditText.class);
    target.etAddressNumber = finder.findRequiredViewAsType(source, R.id.et_address_number, "field 'etAddressNumber'", EditText.class);
    target.tvAddressPosition = finder.findRequiredViewAsType(source, R.id.tv_address_position, "field 'tvAddressPosition'", TextView.class);
    target.etAddressPositionSchool = finder.findRequiredViewAsType(source, R.id.et_address_position_school, "field 'etAddressPositionSchool'", EditText.class);
    // The cast type must match the root_view element in this activity's layout. Here it is a
    // LinearLayout, while the prize-address binding expects a ScrollView for the same id.
    target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvAddressLocation = finder.findRequiredViewAsType(source, R.id.tv_address_location, "field 'tvAddressLocation'", TextView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.btnAddressDone = finder.findRequiredViewAsType(source, R.id.btn_address_done, "field 'btnAddressDone'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise clear an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here, so the activity stops holding views once
    // bindings are released. A field added above needs a matching line here.
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvDelete = null;
    target.llAddressPosition = null;
    target.etAddressName = null;
    target.etAddressNumber = null;
    target.tvAddressPosition = null;
    target.etAddressPositionSchool = null;
    target.rootView = null;
    target.ivBack = null;
    target.tvAddressLocation = null;
    target.rlHeader = null;
    target.btnAddressDone = null;

    // Dropping the target also arms the guard above for any later call.
    this.target = null;
  }
}
