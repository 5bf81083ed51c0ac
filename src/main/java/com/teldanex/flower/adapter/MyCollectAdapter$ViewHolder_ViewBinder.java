/*
 * Lets ButterKnife bind a MyCollectAdapter.ViewHolder: bind creates the ViewBinding, which fills
 * the seven view fields and is returned so they can be cleared.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCollectAdapter$ViewHolder_ViewBinder implements ViewBinder<MyCollectAdapter.ViewHolder> {
	@Override
	public Unbinder bind(Finder finder, MyCollectAdapter.ViewHolder target, Object source) {
		return new MyCollectAdapter$ViewHolder_ViewBinding<>(target, finder, source);
	}
}
