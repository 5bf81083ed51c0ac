/*
 * Links a PersonalInfoHolder's share-row fields to views in its layout and releases them again.
 * The constructor fills fourteen fields from the source through the Finder, and unbind sets the
 * same fourteen back to null and drops its target. Each instance serves one bind: after unbind, a
 * second unbind call throws.
 */
package com.teldanex.flower.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.ExpandableTextView;
import com.teldanex.flower.custom.FootPicturesLayout;

public class PersonalInfoAdapter$PersonalInfoHolder_ViewBinding<T extends PersonalInfoAdapter.PersonalInfoHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: if source has no view with the id, or the view is not of the given
   * class, findRequiredViewAsType fails, and the quoted field name says which field it was.
   * Lookups run in order, so a failure leaves the later fields unset.
   */
  public PersonalInfoAdapter$PersonalInfoHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvFootShareTime = finder.findRequiredViewAsType(source, R.id.tv_foot_share_time, "field 'tvFootShareTime'", TextView.class);
    target.tvFootShareTitle = finder.findRequiredViewAsType(source, R.id.tv_foot_share_title, "field 'tvFootShareTitle'", TextView.class);
    target.flShareImage = finder.findRequiredViewAsType(source, R.id.fl_share_image, "field 'flShareImage'", FootPicturesLayout.class);
    target.expandShareContent = finder.findRequiredViewAsType(source, R.id.expand_share_content, "field 'expandShareContent'", ExpandableTextView.class);
    target.tvFootShareAddress = finder.findRequiredViewAsType(source, R.id.tv_foot_share_address, "field 'tvFootShareAddress'", TextView.class);
    target.tvFootShareCollect = finder.findRequiredViewAsType(source, R.id.tv_foot_share_collect, "field 'tvFootShareCollect'", TextView.class);
    target.llFootShareCollect = finder.findRequiredViewAsType(source, R.id.ll_foot_share_collect, "field 'llFootShareCollect'", LinearLayout.class);
    target.tvFootShareComment = finder.findRequiredViewAsType(source, R.id.tv_foot_share_comment, "field 'tvFootShareComment'", TextView.class);
    target.llFootShareComment = finder.findRequiredViewAsType(source, R.id.ll_foot_share_comment, "field 'llFootShareComment'", LinearLayout.class);
    target.tvFootSharePrise = finder.findRequiredViewAsType(source, R.id.tv_foot_share_prise, "field 'tvFootSharePrise'", TextView.class);
    target.llFootSharePrise = finder.findRequiredViewAsType(source, R.id.ll_foot_share_prise, "field 'llFootSharePrise'", LinearLayout.class);
    target.llFootShareAddress = finder.findRequiredViewAsType(source, R.id.ll_foot_share_address, "field 'llFootShareAddress'", LinearLayout.class);
    target.ivFootShareCollect = finder.findRequiredViewAsType(source, R.id.iv_foot_share_collect, "field 'ivFootShareCollect'", ImageView.class);
    target.ivFootSharePrise = finder.findRequiredViewAsType(source, R.id.iv_foot_share_prise, "field 'ivFootSharePrise'", ImageView.class);
  }

  @Override public void unbind() {
    // A null target means unbind has already run, so the exception stops a second clear. Nulling
    // the holder's fields and then this.target means neither object keeps a reference to the
    // other's views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFootShareTime = null;
    target.tvFootShareTitle = null;
    target.flShareImage = null;
    target.expandShareContent = null;
    target.tvFootShareAddress = null;
    target.tvFootShareCollect = null;
    target.llFootShareCollect = null;
    target.tvFootShareComment = null;
    target.llFootShareComment = null;
    target.tvFootSharePrise = null;
    target.llFootSharePrise = null;
    target.llFootShareAddress = null;
    target.ivFootShareCollect = null;
    target.ivFootSharePrise = null;

    this.target = null;
  }
}
