/*
 * Supplies ButterKnife with an Unbinder for a PersonalInfoHolder: bind builds a ViewBinding, which
 * looks up the share-row views from source as it is constructed.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInfoAdapter$PersonalInfoHolder_ViewBinder implements ViewBinder<PersonalInfoAdapter.PersonalInfoHolder> {
  @Override public Unbinder bind(Finder finder, PersonalInfoAdapter.PersonalInfoHolder target,
      Object source) {
    return new PersonalInfoAdapter$PersonalInfoHolder_ViewBinding<>(target, finder, source);
  }
}
