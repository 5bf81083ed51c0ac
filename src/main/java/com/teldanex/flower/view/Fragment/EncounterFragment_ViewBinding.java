/*
 * Links each widget of the encounter screen's layout to its field on an EncounterFragment, and
 * later clears those fields again. The constructor looks up every view by resource id from the
 * given source and stores it on the target. unbind() sets the same fields back to null and drops
 * the target reference. A second unbind() call therefore fails, so the two calls must come in
 * pairs: one bind, then at most one unbind.
 */
package com.teldanex.flower.view.Fragment;

import android.support.v4.widget.DrawerLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.CircleImageView;
import com.teldanex.flower.custom.card.CardSlidePanel;

import net.qiujuer.genius.ui.widget.SeekBar;

/**
 * Generic in T so the same binding also serves subclasses of EncounterFragment; all field writes
 * go through the target's package-visible fields.
 */
public class EncounterFragment_ViewBinding<T extends EncounterFragment> implements Unbinder {
  /**
   * Holds the fragment between construction and unbind(); it is null only after unbind() has run,
   * and unbind() uses that null as its already-cleared marker.
   */
  protected T target;

  /**
   * The Finder decides how a view is found in source, which is typically a root View. Each lookup
   * below is required: if an id is absent or the view has another class, Butter Knife throws, and
   * the quoted "field '...'" string names the field in that error. As a result, a layout missing
   * any of these ids fails here and not later at first use.
   */
  public EncounterFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.dlEncounterMain = finder.findRequiredViewAsType(source, R.id.dl_encounter_main, "field 'dlEncounterMain'", DrawerLayout.class);
    target.llEncounterLoadingLayout = finder.findRequiredViewAsType(source, R.id.ll_encounter_loading_layout, "field 'llEncounterLoadingLayout'", LinearLayout.class);
    target.ivEncounterMore = finder.findRequiredViewAsType(source, R.id.iv_encounter_more, "field 'ivEncounterMore'", ImageView.class);
    target.btnEncounterUnlike = finder.findRequiredViewAsType(source, R.id.btn_encounter_unlike, "field 'btnEncounterUnlike'", Button.class);
    target.btnEncounterSend = finder.findRequiredViewAsType(source, R.id.btn_encounter_send, "field 'btnEncounterSend'", Button.class);
    target.btnEncounterLike = finder.findRequiredViewAsType(source, R.id.btn_encounter_like, "field 'btnEncounterLike'", Button.class);
    target.cardBottomLayout = finder.findRequiredViewAsType(source, R.id.card_bottom_layout, "field 'cardBottomLayout'", LinearLayout.class);
    target.imageSlidePanel = finder.findRequiredViewAsType(source, R.id.image_slide_panel, "field 'imageSlidePanel'", CardSlidePanel.class);
    target.tvLikedCount = finder.findRequiredViewAsType(source, R.id.tv_liked_count, "field 'tvLikedCount'", TextView.class);
    target.rbSexMaleFemale = finder.findRequiredViewAsType(source, R.id.rb_sex_male_female, "field 'rbSexMaleFemale'", RadioButton.class);
    // The field name and the resource id differ here (rbEnconunterUnlimited against
    // rb_sex_unlimited), so renaming either one means editing this line and its matching line in
    // unbind().
    target.rbEnconunterUnlimited = finder.findRequiredViewAsType(source, R.id.rb_sex_unlimited, "field 'rbEnconunterUnlimited'", RadioButton.class);
    target.rgEncounterSex = finder.findRequiredViewAsType(source, R.id.rg_encounter_sex, "field 'rgEncounterSex'", RadioGroup.class);
    target.rbEncounterSchool = finder.findRequiredViewAsType(source, R.id.rb_encounter_school, "field 'rbEncounterSchool'", RadioButton.class);
    target.rbEncounterDistance = finder.findRequiredViewAsType(source, R.id.rb_encounter_distance, "field 'rbEncounterDistance'", RadioButton.class);
    target.rgEncounterScope = finder.findRequiredViewAsType(source, R.id.rg_encounter_scope, "field 'rgEncounterScope'", RadioGroup.class);
    // The SeekBar here is the Genius UI widget imported above, not android.widget.SeekBar, so the
    // layout element for this id must be of that class or the cast check fails.
    target.sbEncounterDistance = finder.findRequiredViewAsType(source, R.id.sb_encounter_distance, "field 'sbEncounterDistance'", SeekBar.class);
    target.llEcounter2infomaton = finder.findRequiredViewAsType(source, R.id.ll_ecounter_2infomaton, "field 'llEcounter2infomaton'", LinearLayout.class);
    target.llEncounterSettingLayout = finder.findRequiredViewAsType(source, R.id.ll_encounter_setting_layout, "field 'llEncounterSettingLayout'", LinearLayout.class);
    target.layoutEncounterCard = finder.findRequiredViewAsType(source, R.id.layout_encounter_card, "field 'layoutEncounterCard'", LinearLayout.class);
    target.mTvEncounterNearby = finder.findRequiredViewAsType(source, R.id.tv_encounter_nearby, "field 'mTvEncounterNearby'", TextView.class);
    target.mTvEncounterDes = finder.findRequiredViewAsType(source, R.id.tv_encounter_des, "field 'mTvEncounterDes'", TextView.class);
    target.mBtnEncounterPublish = finder.findRequiredViewAsType(source, R.id.btn_encounter_publish, "field 'mBtnEncounterPublish'", Button.class);
    target.mBtnEncounterWait = finder.findRequiredViewAsType(source, R.id.btn_encounter_wait, "field 'mBtnEncounterWait'", Button.class);
    target.mllEncounterNone = finder.findRequiredViewAsType(source, R.id.ll_encounter_none, "field 'mllEncounterNone'", RelativeLayout.class);
    target.ivEncounterDaquan = finder.findRequiredViewAsType(source, R.id.iv_encounter_daquan, "field 'ivEncounterDaquan'", ImageView.class);
    target.ivEncounterXiaoquan = finder.findRequiredViewAsType(source, R.id.iv_encounter_xiaoquan, "field 'ivEncounterXiaoquan'", ImageView.class);
    // Checked against the app's own CircleImageView class, so the layout must use that custom view
    // for this id.
    target.ivEncounterTouxiang = finder.findRequiredViewAsType(source, R.id.iv_encounter_touxiang, "field 'ivEncounterTouxiang'", CircleImageView.class);
    target.rbSexMale = finder.findRequiredViewAsType(source, R.id.rb_sex_male, "field 'rbSexMale'", RadioButton.class);
    target.iv_black = finder.findRequiredViewAsType(source, R.id.iv_black, "field 'iv_black'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding: after the first call target is null and any further call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same fields that the constructor set, so the fragment holds no view references
    // after its view is torn down; a field bound above but not cleared here would keep that view
    // alive.
    target.dlEncounterMain = null;
    target.llEncounterLoadingLayout = null;
    target.ivEncounterMore = null;
    target.btnEncounterUnlike = null;
    target.btnEncounterSend = null;
    target.btnEncounterLike = null;
    target.cardBottomLayout = null;
    target.imageSlidePanel = null;
    target.tvLikedCount = null;
    target.rbSexMaleFemale = null;
    target.rbEnconunterUnlimited = null;
    target.rgEncounterSex = null;
    target.rbEncounterSchool = null;
    target.rbEncounterDistance = null;
    target.rgEncounterScope = null;
    target.sbEncounterDistance = null;
    target.llEcounter2infomaton = null;
    target.llEncounterSettingLayout = null;
    target.layoutEncounterCard = null;
    target.mTvEncounterNearby = null;
    target.mTvEncounterDes = null;
    target.mBtnEncounterPublish = null;
    target.mBtnEncounterWait = null;
    target.mllEncounterNone = null;
    target.ivEncounterDaquan = null;
    target.ivEncounterXiaoquan = null;
    target.ivEncounterTouxiang = null;
    target.rbSexMale = null;
    target.iv_black = null;

    // Cleared last, after the fields, so the null check above only trips once all bindings are
    // gone.
    this.target = null;
  }
}
