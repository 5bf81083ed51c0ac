/*
 * Fills the six view fields of MyLikeAdapter.ViewHolder from the item layout by id. Unbind sets
 * those fields and its own target reference back to null.
 */
package com.teldanex.flower.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class MyLikeAdapter$ViewHolder_ViewBinding<T extends MyLikeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyLikeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required and fails if the id is absent or the view has another type. The
    // quoted field name labels that error.
    target.ivUserImg = finder.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.ivUserWear = finder.findRequiredViewAsType(source, R.id.iv_user_wear, "field 'ivUserWear'", ImageView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvSinglePriseNum = finder.findRequiredViewAsType(source, R.id.tv_single_prise_num, "field 'tvSinglePriseNum'", TextView.class);
    target.tvSingleConcern = finder.findRequiredViewAsType(source, R.id.tv_single_concern, "field 'tvSingleConcern'", TextView.class);
    target.ivShortLine = finder.findRequiredViewAsType(source, R.id.iv_short_line, "field 'ivShortLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserImg = null;
    target.ivUserWear = null;
    target.tvNickName = null;
    target.tvSinglePriseNum = null;
    target.tvSingleConcern = null;
    target.ivShortLine = null;

    this.target = null;
  }
}
