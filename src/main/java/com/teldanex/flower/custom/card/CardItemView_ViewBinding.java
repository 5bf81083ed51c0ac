/*
 * Assigns each of CardItemView's bound view fields from the source view and clears them again on
 * unbind. The constructor resolves every id through the Finder. unbind nulls the same fields and
 * the stored target, so one binding instance can be unbound only once.
 */
package com.teldanex.flower.custom.card;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class CardItemView_ViewBinding<T extends CardItemView> implements Unbinder {
  protected T target;

  public CardItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The findRequired lookups throw an exception naming the quoted field when the id is absent
    // from source or the view is not of the given class, so a layout missing any of these ids
    // cannot be bound.
    target.cardImageView = finder.findRequiredViewAsType(source, R.id.card_image_view, "field 'cardImageView'", ImageView.class);
    target.maskView = finder.findRequiredView(source, R.id.maskView, "field 'maskView'");
    target.cardPicNum = finder.findRequiredViewAsType(source, R.id.card_pic_num, "field 'cardPicNum'", TextView.class);
    target.ivLove = finder.findRequiredViewAsType(source, R.id.iv_love, "field 'ivLove'", ImageView.class);
    target.ivUnLove = finder.findRequiredViewAsType(source, R.id.iv_unLove, "field 'ivUnLove'", ImageView.class);
    target.cardTopLayout = finder.findRequiredViewAsType(source, R.id.card_top_layout, "field 'cardTopLayout'", AutoScaleRelativeLayout.class);
    target.cardUserName = finder.findRequiredViewAsType(source, R.id.card_user_name, "field 'cardUserName'", TextView.class);
    target.tvCardTime = finder.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tvCardTime'", TextView.class);
    target.tvEncounterSchool = finder.findRequiredViewAsType(source, R.id.tv_encounter_school, "field 'tvEncounterSchool'", TextView.class);
    target.cardBottomLayout = finder.findRequiredViewAsType(source, R.id.card_bottom_layout, "field 'cardBottomLayout'", LinearLayout.class);
    target.tvEncounterDes = finder.findRequiredViewAsType(source, R.id.tv_encounter_des, "field 'tvEncounterDes'", TextView.class);
    target.ivEncounterSex = finder.findRequiredViewAsType(source, R.id.iv_encounter_sex, "field 'ivEncounterSex'", ImageView.class);
    target.llEncountCount = finder.findRequiredViewAsType(source, R.id.ll_encount_count, "field 'llEncountCount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target at the end makes a second unbind call reach the
    // IllegalStateException instead of clearing the fields again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardImageView = null;
    target.maskView = null;
    target.cardPicNum = null;
    target.ivLove = null;
    target.ivUnLove = null;
    target.cardTopLayout = null;
    target.cardUserName = null;
    target.tvCardTime = null;
    target.tvEncounterSchool = null;
    target.cardBottomLayout = null;
    target.tvEncounterDes = null;
    target.ivEncounterSex = null;
    target.llEncountCount = null;

    this.target = null;
  }
}
