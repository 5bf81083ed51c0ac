/*
 * Binds the settings screen's views into the fields of a SettingsActivity and later releases them.
 * The constructor looks up each view by resource id in source through the Finder and stores it on
 * the target. unbind sets the same fields back to null and drops the target reference, so it may
 * run only once per binding. The constructor must run after the layout that holds these ids has
 * been inflated.
 */
package com.teldanex.flower.view.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

/**
 * Generic over T so the same binding also serves subclasses of SettingsActivity; it implements
 * Unbinder, the handle the caller keeps for later release.
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * The bound activity, non-null from construction until unbind, which clears it and then uses the
   * null value to detect a repeated call.
   */
  protected T target;

  /**
   * Performs every lookup eagerly, in the order listed. findRequiredViewAsType throws
   * IllegalStateException if an id is absent from source or its view is not of the given class,
   * and the quoted field name appears in that message. A layout missing any one of these ids
   * therefore fails the whole binding here rather than on first use.
   */
  public SettingsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCacheSize = finder.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.rlClearCache = finder.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    target.rlUserAgreement = finder.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
    target.rlAboutOus = finder.findRequiredViewAsType(source, R.id.rl_about_ous, "field 'rlAboutOus'", RelativeLayout.class);
    target.rlShareApp = finder.findRequiredViewAsType(source, R.id.rl_share_app, "field 'rlShareApp'", RelativeLayout.class);
    target.rlCheckUpdate = finder.findRequiredViewAsType(source, R.id.rl_check_update, "field 'rlCheckUpdate'", RelativeLayout.class);
    target.btnExitLogin = finder.findRequiredViewAsType(source, R.id.btn_exit_login, "field 'btnExitLogin'", Button.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivUserAgreement = finder.findRequiredViewAsType(source, R.id.iv_user_agreement, "field 'ivUserAgreement'", ImageView.class);
    target.ivAboutOus = finder.findRequiredViewAsType(source, R.id.iv_about_ous, "field 'ivAboutOus'", ImageView.class);
    target.ivShareApp = finder.findRequiredViewAsType(source, R.id.iv_share_app, "field 'ivShareApp'", ImageView.class);
    target.ivCheckUpdate = finder.findRequiredViewAsType(source, R.id.iv_check_update, "field 'ivCheckUpdate'", ImageView.class);
    target.rlLocationManager = finder.findRequiredViewAsType(source, R.id.rl_location_manager, "field 'rlLocationManager'", RelativeLayout.class);
    target.rlFeedback = finder.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    target.rlInvitationCode = finder.findRequiredViewAsType(source, R.id.rl_invitation_code, "field 'rlInvitationCode'", RelativeLayout.class);
    target.ivOtherWayBind = finder.findRequiredViewAsType(source, R.id.iv_other_way_bind, "field 'ivOtherWayBind'", ImageView.class);
    target.iv_feekback = finder.findRequiredViewAsType(source, R.id.iv_feekback, "field 'iv_feekback'", ImageView.class);
    target.iv_readyuan = finder.findRequiredViewAsType(source, R.id.iv_readyuan, "field 'iv_readyuan'", ImageView.class);
    target.tvUnBind = finder.findRequiredViewAsType(source, R.id.tv_un_bind, "field 'tvUnBind'", TextView.class);
    target.rlTelBind = finder.findRequiredViewAsType(source, R.id.rl_tel_bind, "field 'rlTelBind'", RelativeLayout.class);
    target.rlPswChange = finder.findRequiredViewAsType(source, R.id.rl_psw_change, "field 'rlPswChange'", RelativeLayout.class);
    target.ivInvitationCode = finder.findRequiredViewAsType(source, R.id.iv_invitation_code, "field 'ivInvitationCode'", ImageView.class);
    target.tvInvitationCode = finder.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every view field lets the activity drop its references to the view hierarchy; any
    // code on the activity that reads these fields after unbind sees null.
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvCacheSize = null;
    target.rlClearCache = null;
    target.rlUserAgreement = null;
    target.rlAboutOus = null;
    target.rlShareApp = null;
    target.rlCheckUpdate = null;
    target.btnExitLogin = null;
    target.ivBack = null;
    target.rlHeader = null;
    target.ivUserAgreement = null;
    target.ivAboutOus = null;
    target.ivShareApp = null;
    target.ivCheckUpdate = null;
    target.rlLocationManager = null;
    target.rlFeedback = null;
    target.rlInvitationCode = null;
    target.ivOtherWayBind = null;
    target.iv_feekback = null;
    target.iv_readyuan = null;
    target.tvUnBind = null;
    target.rlTelBind = null;
    target.rlPswChange = null;
    target.ivInvitationCode = null;
    target.tvInvitationCode = null;

    // Cleared last so the null check above marks this binding as spent.
    this.target = null;
  }
}
