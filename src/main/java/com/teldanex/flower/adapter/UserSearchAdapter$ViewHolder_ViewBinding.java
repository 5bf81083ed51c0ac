/*
 * Looks up the four views of a UserSearchAdapter.ViewHolder by id, including the CircleImageView
 * avatar, and sets them back to null on unbind. The target field is null exactly when no binding
 * is active.
 */
package com.teldanex.flower.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.CircleImageView;

public class UserSearchAdapter$ViewHolder_ViewBinding<T extends UserSearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public UserSearchAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: ButterKnife throws when an id is missing from source or its view has
    // another type, and names the field in the error.
    target.civHeadPhoto = finder.findRequiredViewAsType(source, R.id.civ_head_photo, "field 'civHeadPhoto'", CircleImageView.class);
    target.tvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvCircle = finder.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    target.tvAttentionStatus = finder.findRequiredViewAsType(source, R.id.tv_attention_status, "field 'tvAttentionStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks a finished unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civHeadPhoto = null;
    target.tvUsername = null;
    target.tvCircle = null;
    target.tvAttentionStatus = null;

    this.target = null;
  }
}
