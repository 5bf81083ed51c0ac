/*
 * Hands ButterKnife a ShareMsgFragment_ViewBinding, which fills the fragment's view fields and is
 * later used to clear them.
 */
package com.teldanex.flower.view.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareMsgFragment_ViewBinder implements ViewBinder<ShareMsgFragment> {
  @Override public Unbinder bind(Finder finder, ShareMsgFragment target, Object source) {
    return new ShareMsgFragment_ViewBinding<>(target, finder, source);
  }
}
