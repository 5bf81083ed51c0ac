/*
 * Fills QrActivity's seven view fields from the layout when constructed, and clears them in
 * unbind. The constructor resolves each id with findRequiredViewAsType, which fails when a view is
 * missing or of another type, naming the field in the error. unbind nulls each field and then the
 * target. A repeated unbind sees the null target and throws IllegalStateException.
 */
package com.teldanex.flower.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

// Generated code from Butter Knife. Do not modify!
public class QrActivity_ViewBinding<T extends QrActivity> implements Unbinder {
  /**
   * Kept until unbind so the same activity's fields can be cleared. A null value means the
   * bindings are already gone.
   */
  protected T target;

  public QrActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivQrGoods = finder.findRequiredViewAsType(source, R.id.iv_qr_goods, "field 'ivQrGoods'", ImageView.class);
    target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.ivQrGoods = null;
    target.tvGoodsName = null;

    this.target = null;
  }
}
