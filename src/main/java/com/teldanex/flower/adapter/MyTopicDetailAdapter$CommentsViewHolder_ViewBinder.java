/*
 * Supplies the ButterKnife ViewBinder for the comment row holder; bind passes the finder, holder
 * and source to a new ViewBinding, returned as its Unbinder.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTopicDetailAdapter$CommentsViewHolder_ViewBinder implements ViewBinder<MyTopicDetailAdapter.CommentsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MyTopicDetailAdapter.CommentsViewHolder target, Object source) {
        return new MyTopicDetailAdapter$CommentsViewHolder_ViewBinding<>(target, finder, source);
    }
}
