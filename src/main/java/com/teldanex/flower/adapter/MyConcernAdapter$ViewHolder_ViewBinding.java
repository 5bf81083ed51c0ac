/*
 * Connects the six view fields of MyConcernAdapter.ViewHolder to views in its row layout, and
 * clears them again on unbind. The constructor does all the lookups at once, and unbind reverses
 * them. The two steps must run in that order, and unbind may run only once.
 */
package com.teldanex.flower.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class MyConcernAdapter$ViewHolder_ViewBinding<T extends MyConcernAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyConcernAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so binding fails if an id is missing from the layout or
    // its view is of another class. The quoted string names the holder field in that error.
    target.ivUserImg = finder.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.ivUserWear = finder.findRequiredViewAsType(source, R.id.iv_user_wear, "field 'ivUserWear'", ImageView.class);
    target.tvSingleConcern = finder.findRequiredViewAsType(source, R.id.tv_single_concern, "field 'tvSingleConcern'", TextView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvShareNum = finder.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvFansNum = finder.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first unbind set target to null at the end of this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserImg = null;
    target.ivUserWear = null;
    target.tvSingleConcern = null;
    target.tvNickName = null;
    target.tvShareNum = null;
    target.tvFansNum = null;

    // Dropping the holder reference means this binding no longer keeps the holder or its views
    // reachable.
    this.target = null;
  }
}
