/*
 * Gives ButterKnife a factory for HotGoodsCommentAdapter.ViewHolder bindings: bind builds the
 * ViewBinding, which fills the holder's view fields at once and is returned for unbinding.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotGoodsCommentAdapter$ViewHolder_ViewBinder implements ViewBinder<HotGoodsCommentAdapter.ViewHolder> {
	@Override
	public Unbinder bind(Finder finder, HotGoodsCommentAdapter.ViewHolder target, Object source) {
		return new HotGoodsCommentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
	}
}
