/*
 * Fills the four view fields of a RelativeGoodsAdapter.ViewHolder by id from the given source, and
 * clears them again on unbind. The target reference also records whether the holder is currently
 * bound.
 */
package com.teldanex.flower.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class RelativeGoodsAdapter$ViewHolder_ViewBinding<T extends RelativeGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RelativeGoodsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view has another
    // type, and the quoted field name appears in that error.
    target.ivRelativeGoodCover = finder.findRequiredViewAsType(source, R.id.iv_relative_good_cover, "field 'ivRelativeGoodCover'", ImageView.class);
    target.tvRelativeGoodName = finder.findRequiredViewAsType(source, R.id.tv_relative_good_name, "field 'tvRelativeGoodName'", TextView.class);
    target.tvGoodRelativeNowPrice = finder.findRequiredViewAsType(source, R.id.tv_good_relative_now_price, "field 'tvGoodRelativeNowPrice'", TextView.class);
    target.tvGoodRelativeOldPrice = finder.findRequiredViewAsType(source, R.id.tv_good_relative_old_price, "field 'tvGoodRelativeOldPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRelativeGoodCover = null;
    target.tvRelativeGoodName = null;
    target.tvGoodRelativeNowPrice = null;
    target.tvGoodRelativeOldPrice = null;

    this.target = null;
  }
}
