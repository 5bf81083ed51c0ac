/*
 * Hands ButterKnife a SharePublishFragment_ViewBinding, which fills the fragment's view fields and
 * is later used to clear them.
 */
package com.teldanex.flower.view.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharePublishFragment_ViewBinder implements ViewBinder<SharePublishFragment> {
  @Override public Unbinder bind(Finder finder, SharePublishFragment target, Object source) {
    return new SharePublishFragment_ViewBinding<>(target, finder, source);
  }
}
