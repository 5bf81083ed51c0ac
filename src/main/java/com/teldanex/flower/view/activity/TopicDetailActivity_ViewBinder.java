/*
 * Gives ButterKnife the binding for TopicDetailActivity, returned as the Unbinder that later
 * clears the fourteen view fields it fills.
 */
package com.teldanex.flower.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicDetailActivity_ViewBinder implements ViewBinder<TopicDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicDetailActivity target, Object source) {
    return new TopicDetailActivity_ViewBinding<>(target, finder, source);
  }
}
