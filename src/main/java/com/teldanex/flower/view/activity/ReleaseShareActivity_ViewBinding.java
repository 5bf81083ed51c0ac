/*
 * Assigns ten ReleaseShareActivity view fields from source by ID: the header's back, title and
 * publish controls, the title counter, the two text inputs, the photo grid, the add-photo button
 * and the back icon. unbind nulls every one of them and then its own target, so a repeated call
 * throws IllegalStateException.
 */
package com.teldanex.flower.view.activity;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class ReleaseShareActivity_ViewBinding<T extends ReleaseShareActivity> implements Unbinder {
  protected T target;

  public ReleaseShareActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing ID or a view of another class raises an error that quotes the given field text.
    // ButterKnife.bind in onCreate runs this before initData reads the fields.
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.tvLimitNum30 = finder.findRequiredViewAsType(source, R.id.tv_limitNum30, "field 'tvLimitNum30'", TextView.class);
    target.etAddTitle = finder.findRequiredViewAsType(source, R.id.et_add_title, "field 'etAddTitle'", EditText.class);
    target.etComments = finder.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    target.gvEditImgs = finder.findRequiredViewAsType(source, R.id.gv_edit_imgs, "field 'gvEditImgs'", GridView.class);
    target.ivAddImg = finder.findRequiredViewAsType(source, R.id.iv_add_img, "field 'ivAddImg'", ImageView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvGo = null;
    target.tvLimitNum30 = null;
    target.etAddTitle = null;
    target.etComments = null;
    target.gvEditImgs = null;
    target.ivAddImg = null;
    target.ivBack = null;

    this.target = null;
  }
}
