/*
 * Fills each @BindView field of PersonalInfoActivity when constructed and clears all of them in
 * unbind. The ViewBinder in this package creates it, and the result is returned as the Unbinder.
 * It assigns the same eleven fields it later nulls, so adding a bound view means changing both the
 * constructor and unbind.
 */
package com.teldanex.flower.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;

// Generated code from Butter Knife. Do not modify!
public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields. It becomes null after unbinding, which
   * marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each lookup is required and typed, so a layout missing any of these eleven ids, or holding a
   * view of another type under one of them, makes binding fail instead of leaving the field null.
   */
  public PersonalInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rcvPersonalInfo = finder.findRequiredViewAsType(source, R.id.rcv_personal_info, "field 'rcvPersonalInfo'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlTopBack = finder.findRequiredViewAsType(source, R.id.rl__top_back, "field 'rlTopBack'", RelativeLayout.class);
    target.tvTopConcern = finder.findRequiredViewAsType(source, R.id.tv_top_concern, "field 'tvTopConcern'", TextView.class);
    target.ivGradientImg = finder.findRequiredViewAsType(source, R.id.iv_gradient_img, "field 'ivGradientImg'", ImageView.class);
    target.ivGradientLine = finder.findRequiredViewAsType(source, R.id.iv_gradient_line, "field 'ivGradientLine'", ImageView.class);
    target.btnEncounterUnlike = finder.findRequiredViewAsType(source, R.id.btn_encounter_unlike, "field 'btnEncounterUnlike'", Button.class);
    target.btnEncounterSend = finder.findRequiredViewAsType(source, R.id.btn_encounter_send, "field 'btnEncounterSend'", Button.class);
    target.btnEncounterLike = finder.findRequiredViewAsType(source, R.id.btn_encounter_like, "field 'btnEncounterLike'", Button.class);
    target.cardBottomLayout = finder.findRequiredViewAsType(source, R.id.card_bottom_layout, "field 'cardBottomLayout'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException. After the first call every bound view field of the
   * activity is null, so later code in the activity must not touch them.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvPersonalInfo = null;
    target.refreshLayout = null;
    target.rlTop = null;
    target.rlTopBack = null;
    target.tvTopConcern = null;
    target.ivGradientImg = null;
    target.ivGradientLine = null;
    target.btnEncounterUnlike = null;
    target.btnEncounterSend = null;
    target.btnEncounterLike = null;
    target.cardBottomLayout = null;

    this.target = null;
  }
}
