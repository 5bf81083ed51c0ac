/*
 * Binder for MyMessageListAdapter.MessageViewHolder. bind builds a MessageViewHolder_ViewBinding,
 * whose constructor looks up the holder's views at once, and hands it back as the Unbinder.
 */
package com.teldanex.flower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMessageListAdapter$MessageViewHolder_ViewBinder
    implements ViewBinder<MyMessageListAdapter.MessageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyMessageListAdapter.MessageViewHolder target,
      Object source) {
    return new MyMessageListAdapter$MessageViewHolder_ViewBinding<>(target, finder, source);
  }
}
