/*
 * Looks up the eighteen view fields of a FrameActivity by id and nulls them on unbind. In the
 * bottom bar, the Index, Encounter, Message and Mine groups are each bound as an image, a label
 * and a RelativeLayout tap area, while the Create group is an image plus a LinearLayout. The
 * container, the bottom LinearLayout, fl_bottom_navigation and rl_guide1 are bound alongside them.
 * Each lookup goes through the Finder, which fails with the quoted field name when an id is
 * missing.
 */
package com.teldanex.flower.view.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class FrameActivity_ViewBinding<T extends FrameActivity> implements Unbinder {
  protected T target;

  /**
   * All eighteen fields are assigned before the constructor returns, so the activity can use any
   * of them as soon as binding completes.
   */
  public FrameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.flContainer = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.mMyBottemIndexImg = finder.findRequiredViewAsType(source, R.id.MyBottemIndexImg, "field 'mMyBottemIndexImg'", ImageView.class);
    target.mMyBottemIndexBtn = finder.findRequiredViewAsType(source, R.id.MyBottemIndexBtn, "field 'mMyBottemIndexBtn'", RelativeLayout.class);
    target.mMyBottemCreateImg = finder.findRequiredViewAsType(source, R.id.MyBottemCreateImg, "field 'mMyBottemCreateImg'", ImageView.class);
    // The Create tap area is looked up as a LinearLayout while the other tap areas are
    // RelativeLayouts; the element types in the layout must match these classes or the cast fails.
    target.mMyBottemCreateBtn = finder.findRequiredViewAsType(source, R.id.MyBottemCreateBtn, "field 'mMyBottemCreateBtn'", LinearLayout.class);
    target.mMyBottemMineImg = finder.findRequiredViewAsType(source, R.id.MyBottemMineImg, "field 'mMyBottemMineImg'", ImageView.class);
    target.mMyBottemMineBtn = finder.findRequiredViewAsType(source, R.id.MyBottemMineBtn, "field 'mMyBottemMineBtn'", RelativeLayout.class);
    target.mFrameBottemView = finder.findRequiredViewAsType(source, R.id.Frame_BottemView, "field 'mFrameBottemView'", LinearLayout.class);
    target.flBottomNavigation = finder.findRequiredViewAsType(source, R.id.fl_bottom_navigation, "field 'flBottomNavigation'", FrameLayout.class);
    target.mTvIndex = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mMyBottemEncounterImg = finder.findRequiredViewAsType(source, R.id.MyBottemEncounterImg, "field 'mMyBottemEncounterImg'", ImageView.class);
    target.mTvEncounter = finder.findRequiredViewAsType(source, R.id.tv_encounter, "field 'mTvEncounter'", TextView.class);
    target.mMyBottemEncounterBtn = finder.findRequiredViewAsType(source, R.id.MyBottemEncounterBtn, "field 'mMyBottemEncounterBtn'", RelativeLayout.class);
    target.mMyBottemMessageImg = finder.findRequiredViewAsType(source, R.id.MyBottemMessageImg, "field 'mMyBottemMessageImg'", ImageView.class);
    target.mTvMessage = finder.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mMyBottemMessageBtn = finder.findRequiredViewAsType(source, R.id.MyBottemMessageBtn, "field 'mMyBottemMessageBtn'", RelativeLayout.class);
    target.rl_guide1 = finder.findRequiredViewAsType(source, R.id.rl_guide1, "field 'rl_guide1'", RelativeLayout.class);
    target.mTvMine = finder.findRequiredViewAsType(source, R.id.tv_mine, "field 'mTvMine'", TextView.class);
  }

  /**
   * Clears the same eighteen fields and then the target, so the views are no longer held through
   * these fields; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContainer = null;
    target.mMyBottemIndexImg = null;
    target.mMyBottemIndexBtn = null;
    target.mMyBottemCreateImg = null;
    target.mMyBottemCreateBtn = null;
    target.mMyBottemMineImg = null;
    target.mMyBottemMineBtn = null;
    target.mFrameBottemView = null;
    target.flBottomNavigation = null;
    target.mTvIndex = null;
    target.mMyBottemEncounterImg = null;
    target.mTvEncounter = null;
    target.mMyBottemEncounterBtn = null;
    target.mMyBottemMessageImg = null;
    target.mTvMessage = null;
    target.mMyBottemMessageBtn = null;
    target.rl_guide1 = null;
    target.mTvMine = null;

    this.target = null;
  }
}
