/*
 * Wires the ten view fields of the share-list ViewHolder to their views and later releases them.
 * The constructor looks up each id inside source through the finder. unbind nulls the same fields
 * and drops the target, so unbind can succeed only once per binding.
 */
package com.teldanex.flower.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class MyNewestRecyclerViewAdapter$ViewHolder_ViewBinding<T extends MyNewestRecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: if an id is missing or the view is not of the given class, the finder
   * fails with the quoted field name instead of leaving the field null.
   */
  public MyNewestRecyclerViewAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivShareImg = finder.findRequiredViewAsType(source, R.id.iv_share_img, "field 'ivShareImg'", ImageView.class);
    target.tvShareTitle = finder.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.tvShareDesc = finder.findRequiredViewAsType(source, R.id.tv_share_desc, "field 'tvShareDesc'", TextView.class);
    target.ivMasterImg = finder.findRequiredViewAsType(source, R.id.iv_master_img, "field 'ivMasterImg'", ImageView.class);
    target.ivMasterWear = finder.findRequiredViewAsType(source, R.id.iv_master_wear, "field 'ivMasterWear'", ImageView.class);
    target.tvMasterName = finder.findRequiredViewAsType(source, R.id.tv_master_name, "field 'tvMasterName'", TextView.class);
    target.tvPriseNum = finder.findRequiredViewAsType(source, R.id.tv_prise_num, "field 'tvPriseNum'", TextView.class);
    target.ivPriseNum = finder.findRequiredViewAsType(source, R.id.iv_prise_num, "field 'ivPriseNum'", ImageView.class);
    target.tvPlus1 = finder.findRequiredViewAsType(source, R.id.tv_plus1, "field 'tvPlus1'", TextView.class);
    target.ll_prise = finder.findRequiredViewAsType(source, R.id.ll_prise, "field 'll_prise'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, which exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShareImg = null;
    target.tvShareTitle = null;
    target.tvShareDesc = null;
    target.ivMasterImg = null;
    target.ivMasterWear = null;
    target.tvMasterName = null;
    target.tvPriseNum = null;
    target.ivPriseNum = null;
    target.tvPlus1 = null;
    target.ll_prise = null;

    // Clearing target last is what lets the check above catch a repeated call.
    this.target = null;
  }
}
