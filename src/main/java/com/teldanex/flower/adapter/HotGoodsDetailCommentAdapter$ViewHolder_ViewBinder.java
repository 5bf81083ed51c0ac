/*
 * Gives ButterKnife a factory for HotGoodsDetailCommentAdapter.ViewHolder: bind constructs the
 * matching ViewBinding, which assigns the holder's view fields immediately and is returned for a
 * later unbind.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotGoodsDetailCommentAdapter$ViewHolder_ViewBinder implements ViewBinder<HotGoodsDetailCommentAdapter.ViewHolder> {
	@Override
	public Unbinder bind(Finder finder, HotGoodsDetailCommentAdapter.ViewHolder target, Object source) {
		return new HotGoodsDetailCommentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
	}
}
