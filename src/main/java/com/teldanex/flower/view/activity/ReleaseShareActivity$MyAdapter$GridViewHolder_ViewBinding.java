/*
 * Fills a GridViewHolder's two image fields, the photo view and the delete button, from an item
 * view by ID, and clears them again on unbind. Calling unbind a second time throws, because target
 * is nulled at the end of the first call.
 */
package com.teldanex.flower.view.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class ReleaseShareActivity$MyAdapter$GridViewHolder_ViewBinding<T extends ReleaseShareActivity.MyAdapter.GridViewHolder> implements Unbinder {
  protected T target;

  public ReleaseShareActivity$MyAdapter$GridViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivItemGridview = finder.findRequiredViewAsType(source, R.id.photo_img_re, "field 'ivItemGridview'", ImageView.class);
    target.iv_delete_pic = finder.findRequiredViewAsType(source, R.id.iv_delete_pic, "field 'iv_delete_pic'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemGridview = null;
    target.iv_delete_pic = null;

    this.target = null;
  }
}
