package com.teldanex.flower.view.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

/**
 * Assigns MainActivity's three view fields from activity_main. Each lookup is required.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRlGuide = finder.findRequiredViewAsType(source, R.id.rl_guide, "field 'mRlGuide'", RelativeLayout.class);
    target.mMainContainer = finder.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", FrameLayout.class);
    target.mActivityMainUi = finder.findRequiredViewAsType(source, R.id.activity_main_ui, "field 'mActivityMainUi'", LinearLayout.class);
  }

  /**
   * Clears the fields. A second call throws because target is already null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlGuide = null;
    target.mMainContainer = null;
    target.mActivityMainUi = null;

    this.target = null;
  }
}
