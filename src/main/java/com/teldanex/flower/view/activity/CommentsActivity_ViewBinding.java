/*
 * Fills each @BindView field of a CommentsActivity with the view of the matching id found in the
 * source, and clears those fields again on unbind. The constructor looks up thirteen views through
 * the Finder, which checks that each one exists and has the declared type. unbind nulls the same
 * thirteen fields and then its own target reference, so only the first call succeeds; a second
 * call throws IllegalStateException.
 */
package com.teldanex.flower.view.activity;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.MyInterceptedView;

public class CommentsActivity_ViewBinding<T extends CommentsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public CommentsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string only names the field in the error raised when a view is missing or
    // has the wrong type.
    target.etEditComments = finder.findRequiredViewAsType(source, R.id.et_comments, "field 'etEditComments'", EditText.class);
    target.interceptedView = finder.findRequiredViewAsType(source, R.id.interceptedView, "field 'interceptedView'", MyInterceptedView.class);
    target.llSaySomething = finder.findRequiredViewAsType(source, R.id.ll_say_something, "field 'llSaySomething'", LinearLayout.class);
    target.llInputSoft = finder.findRequiredViewAsType(source, R.id.ll_input_soft, "field 'llInputSoft'", LinearLayout.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.listViewComments = finder.findRequiredViewAsType(source, R.id.listView_comments, "field 'listViewComments'", ListView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.ivEmoji = finder.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.postEmotionContent = finder.findRequiredViewAsType(source, R.id.post_emotion_content, "field 'postEmotionContent'", FrameLayout.class);
    target.tvSendComments = finder.findRequiredViewAsType(source, R.id.tv_send_comments, "field 'tvSendComments'", TextView.class);
    target.rlLoading = finder.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.mTvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is cleared here, so the activity keeps no view
    // references after unbinding.
    target.etEditComments = null;
    target.interceptedView = null;
    target.llSaySomething = null;
    target.llInputSoft = null;
    target.rlBack = null;
    target.listViewComments = null;
    target.mRefreshLayout = null;
    target.ivEmoji = null;
    target.postEmotionContent = null;
    target.tvSendComments = null;
    target.rlLoading = null;
    target.mTvBack = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
