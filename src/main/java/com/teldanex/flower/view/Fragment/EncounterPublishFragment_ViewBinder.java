/*
 * Creates the EncounterPublishFragment_ViewBinding for a fragment, binding its views and returning
 * the object that later clears them.
 */
package com.teldanex.flower.view.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EncounterPublishFragment_ViewBinder implements ViewBinder<EncounterPublishFragment> {
  @Override
  public Unbinder bind(Finder finder, EncounterPublishFragment target, Object source) {
    return new EncounterPublishFragment_ViewBinding<>(target, finder, source);
  }
}
