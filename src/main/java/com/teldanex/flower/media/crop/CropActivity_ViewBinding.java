package com.teldanex.flower.media.crop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

/**
 * Assigns CropActivity's crop layout and its two buttons, and routes clicks on both buttons to
 * the activity's onClick. The clicked views are kept so unbind can remove their listeners.
 */
public class CropActivity_ViewBinding<T extends CropActivity> implements Unbinder {
  protected T target;

  private View viewTvCancel;

  private View viewTvCrop;

  public CropActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.cropLayout = finder.findRequiredViewAsType(source, R.id.cropLayout, "field 'cropLayout'", CropLayout.class);
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_crop, "field 'tvCrop' and method 'onClick'");
    target.tvCrop = finder.castView(view, R.id.tv_crop, "field 'tvCrop'", TextView.class);
    viewTvCrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields and the two click listeners. A second call throws because target is already
   * null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cropLayout = null;
    target.tvCancel = null;
    target.tvCrop = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvCrop.setOnClickListener(null);
    viewTvCrop = null;

    this.target = null;
  }
}
