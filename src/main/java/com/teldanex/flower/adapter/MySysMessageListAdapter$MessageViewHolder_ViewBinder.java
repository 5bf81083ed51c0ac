/*
 * Gives ButterKnife a binder for the system-message holder; bind passes target, finder and source
 * to a new binding that fills and clears its fields.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySysMessageListAdapter$MessageViewHolder_ViewBinder implements ViewBinder<MySysMessageListAdapter.MessageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MySysMessageListAdapter.MessageViewHolder target,
      Object source) {
    return new MySysMessageListAdapter$MessageViewHolder_ViewBinding<>(target, finder, source);
  }
}
