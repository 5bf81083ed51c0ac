package com.teldanex.flower.view.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;
import com.teldanex.flower.media.PreviewerViewPager;

/**
 * Assigns the pager, the page counter and the head-wear description of an ImageBrowserActivity.
 * Each lookup is required, so the layout must hold all three ids with these types.
 */
public class ImageBrowserActivity_ViewBinding<T extends ImageBrowserActivity> implements Unbinder {
  protected T target;

  public ImageBrowserActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vpImage = finder.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", PreviewerViewPager.class);
    target.tvIndex = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvWearDesc = finder.findRequiredViewAsType(source, R.id.tv_wear_desc, "field 'tvWearDesc'", TextView.class);
  }

  /**
   * Clears the fields so the views can be released. A second call throws because target is already
   * null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpImage = null;
    target.tvIndex = null;
    target.tvWearDesc = null;

    this.target = null;
  }
}
