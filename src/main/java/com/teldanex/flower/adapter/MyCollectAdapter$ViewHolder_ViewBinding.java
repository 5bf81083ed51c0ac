/*
 * Wires the view fields of a MyCollectAdapter.ViewHolder to views found in source, and clears them
 * again. The constructor resolves each id and assigns the typed view to the target. unbind nulls
 * the same seven fields and the target, and throws if called twice.
 */
package com.teldanex.flower.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class MyCollectAdapter$ViewHolder_ViewBinding<T extends MyCollectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyCollectAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivUserImg = finder.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.ivUserWear = finder.findRequiredViewAsType(source, R.id.iv_user_wear, "field 'ivUserWear'", ImageView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvScript = finder.findRequiredViewAsType(source, R.id.tv_script, "field 'tvScript'", TextView.class);
    // gv_imgs must be a GridView. MyCollectAdapter later casts its layout params to
    // RelativeLayout.LayoutParams, so its parent type matters too.
    target.gvImgs = finder.findRequiredViewAsType(source, R.id.gv_imgs, "field 'gvImgs'", GridView.class);
    target.ivShortLine = finder.findRequiredViewAsType(source, R.id.iv_short_line, "field 'ivShortLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserImg = null;
    target.ivUserWear = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.tvScript = null;
    target.gvImgs = null;
    target.ivShortLine = null;

    // After this the binding is spent; target stays null and another unbind throws.
    this.target = null;
  }
}
