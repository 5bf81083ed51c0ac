/*
 * Butter Knife's factory for PersonalSignActivity. bind passes the target, finder and source to a
 * new PersonalSignActivity_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PersonalSignActivity_ViewBinder implements ViewBinder<PersonalSignActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalSignActivity target, Object source) {
    return new PersonalSignActivity_ViewBinding<>(target, finder, source);
  }
}
