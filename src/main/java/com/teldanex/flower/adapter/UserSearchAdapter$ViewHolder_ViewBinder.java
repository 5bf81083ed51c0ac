/*
 * Gives ButterKnife the binder for UserSearchAdapter.ViewHolder; each bind call returns a new
 * ViewBinding that fills the holder's fields from source.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserSearchAdapter$ViewHolder_ViewBinder
  implements ViewBinder<UserSearchAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserSearchAdapter.ViewHolder target, Object source) {
    return new UserSearchAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
