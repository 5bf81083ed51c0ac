/*
 * Butter Knife binder for SystemMsgFragment: bind() creates a SystemMsgFragment_ViewBinding that
 * fills the target's views from source.
 */
package com.teldanex.flower.view.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemMsgFragment_ViewBinder implements ViewBinder< SystemMsgFragment> {
  @Override
  public Unbinder bind(Finder finder, final  SystemMsgFragment target, Object source) {
    return new  SystemMsgFragment_ViewBinding<>(target, finder, source);
  }
}
