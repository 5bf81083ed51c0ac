/*
 * Fills fifteen view fields of an AddPrizeAddressActivity from the source by resource id, then
 * nulls them on unbind. The constructor performs every lookup up front. A missing id or a view of
 * the wrong class therefore fails the bind immediately instead of leaving a null field to surface
 * later. The target reference is the binding's only state, and clearing it makes the binding
 * usable for a single bind/unbind cycle.
 */
package com.teldanex.flower.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class AddPrizeAddressActivity_ViewBinding<T extends AddPrizeAddressActivity> implements Unbinder {
  protected T target;

  public AddPrizeAddressActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvDelete takes the view whose id is tv_go. Renaming either the id or the field must keep
    // them paired.
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvDelete'", TextView.class);
    target.llAddressPosition = finder.findRequiredViewAsType(source, R.id.ll_address_position, "field 'llAddressPosition'", LinearLayout.class);
    target.etAddressName = finder.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", EditText.class);
    target.etAddressNumber = finder.findRequiredViewAsType(source, R.id.et_address_number, "field 'etAddressNumber'", EditText.class);
    target.tvAddressPosition = finder.findRequiredViewAsType(source, R.id.tv_address_position, "field 'tvAddressPosition'", TextView.class);
    target.etAddressPositionSchool = finder.findRequiredViewAsType(source, R.id.et_address_position_school, "field 'etAddressPositionSchool'", EditText.class);
    // rootView is looked up as a ScrollView, so this activity's layout must declare root_view as a
    // ScrollView or the cast check fails.
    target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ScrollView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvAddressLocation = finder.findRequiredViewAsType(source, R.id.tv_address_location, "field 'tvAddressLocation'", TextView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.btnAddressDone = finder.findRequiredViewAsType(source, R.id.btn_address_done, "field 'btnAddressDone'", Button.class);
    // The cancel button is bound from btn_address_cancle. The field keeps the same spelling with
    // an m prefix.
    target.mBtnAddressCancle = finder.findRequiredViewAsType(source, R.id.btn_address_cancle, "field 'mBtnAddressCancle'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field bound in the constructor, including the extra cancel button, so the
    // activity no longer references its views after release.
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
    target.mBtnAddressCancle = null;

    // Clearing the target is what later makes the guard above throw.
    this.target = null;
  }
}
