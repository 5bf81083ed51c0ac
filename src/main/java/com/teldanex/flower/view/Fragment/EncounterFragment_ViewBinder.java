/*
 * Butter Knife entry point that creates EncounterFragment_ViewBinding from the target fragment,
 * finder and source object.
 */
package com.teldanex.flower.view.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EncounterFragment_ViewBinder implements ViewBinder<EncounterFragment> {
  @Override
  public Unbinder bind(Finder finder, EncounterFragment target, Object source) {
    return new EncounterFragment_ViewBinding<>(target, finder, source);
  }
}
