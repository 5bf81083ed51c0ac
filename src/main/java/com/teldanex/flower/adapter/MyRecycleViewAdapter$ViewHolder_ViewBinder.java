/*
 * ButterKnife view binder for MyRecycleViewAdapter.ViewHolder: bind creates the binding object
 * that fills the holder's card views and returns it as the Unbinder.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyRecycleViewAdapter$ViewHolder_ViewBinder implements ViewBinder<MyRecycleViewAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MyRecycleViewAdapter.ViewHolder target, Object source) {
        return new MyRecycleViewAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
