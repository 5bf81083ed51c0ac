/*
 * Butter Knife binder for UserSearchFragment: bind() creates a UserSearchFragment_ViewBinding that
 * fills the target's views from source.
 */
package com.teldanex.flower.view.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserSearchFragment_ViewBinder implements ViewBinder< UserSearchFragment> {
  @Override
  public Unbinder bind(Finder finder, final  UserSearchFragment target, Object source) {
    return new  UserSearchFragment_ViewBinding<>(target, finder, source);
  }
}
