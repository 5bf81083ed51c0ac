/*
 * Fills the seven @BindView fields of EncounterImageGalleryActivity from the given source by
 * resource id, and clears them on unbind. All lookups happen in the constructor, so the activity's
 * views are usable right after ButterKnife.bind returns. unbind nulls the same fields and then its
 * own target reference.
 */
package com.teldanex.flower.view.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;
import com.teldanex.flower.media.PreviewerViewPager;

public class EncounterImageGalleryActivity_ViewBinding<T extends EncounterImageGalleryActivity> implements Unbinder {
  protected T target;

  public EncounterImageGalleryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if its id is absent or the view is not of the stated class. The quoted
    // text names the field in that error.
    target.vpEncounterPager = finder.findRequiredViewAsType(source, R.id.vp_encounter_pager, "field 'vpEncounterPager'", PreviewerViewPager.class);
    target.btnEncounterUnlike = finder.findRequiredViewAsType(source, R.id.btn_encounter_unlike, "field 'btnEncounterUnlike'", Button.class);
    target.btnEncounterSend = finder.findRequiredViewAsType(source, R.id.btn_encounter_send, "field 'btnEncounterSend'", Button.class);
    target.btnEncounterLike = finder.findRequiredViewAsType(source, R.id.btn_encounter_like, "field 'btnEncounterLike'", Button.class);
    target.cardBottomLayout = finder.findRequiredViewAsType(source, R.id.card_bottom_layout, "field 'cardBottomLayout'", LinearLayout.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivToPersonal = finder.findRequiredViewAsType(source, R.id.iv_to_personal, "field 'ivToPersonal'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpEncounterPager = null;
    target.btnEncounterUnlike = null;
    target.btnEncounterSend = null;
    target.btnEncounterLike = null;
    target.cardBottomLayout = null;
    target.ivBack = null;
    target.ivToPersonal = null;

    this.target = null;
  }
}
