/*
 * Butter Knife entry point for this activity: bind creates a ChooseUniversityActivity_ViewBinding,
 * which fills the activity's annotated view fields from the given source.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ChooseUniversityActivity_ViewBinder implements ViewBinder<ChooseUniversityActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseUniversityActivity target, Object source) {
    return new ChooseUniversityActivity_ViewBinding<>(target, finder, source);
  }
}
