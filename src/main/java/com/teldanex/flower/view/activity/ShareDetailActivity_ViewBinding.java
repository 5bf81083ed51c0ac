/*
 * Binds the share detail screen's views onto fields of a ShareDetailActivity. These include a
 * comment input, a custom intercepting view, a RecyclerView inside a BGARefreshLayout, an emoji
 * panel and a Loading indicator. The constructor resolves each id in source through the Finder and
 * writes it to the target. unbind nulls those fields and clears the target, so a second unbind
 * throws. Binding must happen once the layout containing every listed id exists.
 */
package com.teldanex.flower.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.MyInterceptedView;

import net.qiujuer.genius.ui.widget.Loading;

/**
 * T lets a subclass of ShareDetailActivity be bound with the same code; instances are created by
 * ShareDetailActivity_ViewBinder.
 */
public class ShareDetailActivity_ViewBinding<T extends ShareDetailActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards.
   */
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType throws IllegalStateException if an id is
   * missing or its view is not of the stated class, and the quoted field name is what that error
   * reports. Field names do not always match id names; for example, etEditComments comes from
   * et_comments and mRefreshLayout from refreshLayout.
   */
  public ShareDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etEditComments = finder.findRequiredViewAsType(source, R.id.et_comments, "field 'etEditComments'", EditText.class);
    target.interceptedView = finder.findRequiredViewAsType(source, R.id.interceptedView, "field 'interceptedView'", MyInterceptedView.class);
    target.llSaySomething = finder.findRequiredViewAsType(source, R.id.ll_say_something, "field 'llSaySomething'", LinearLayout.class);
    target.llInputSoft = finder.findRequiredViewAsType(source, R.id.ll_input_soft, "field 'llInputSoft'", LinearLayout.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rl_share_deleted = finder.findRequiredViewAsType(source, R.id.rl_share_deleted, "field 'rl_share_deleted'", RelativeLayout.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlMore = finder.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.recyclerViewShare = finder.findRequiredViewAsType(source, R.id.recyclerView_share, "field 'recyclerViewShare'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.ivEmoji = finder.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.postEmotionContent = finder.findRequiredViewAsType(source, R.id.post_emotion_content, "field 'postEmotionContent'", FrameLayout.class);
    target.tvSendComments = finder.findRequiredViewAsType(source, R.id.tv_send_comments, "field 'tvSendComments'", TextView.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", Loading.class);
    target.rlLoading = finder.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.mIvGradientImg = finder.findRequiredViewAsType(source, R.id.iv_gradient_img, "field 'mIvGradientImg'", ImageView.class);
    target.mRlGradient = finder.findRequiredViewAsType(source, R.id.rl_gradient, "field 'mRlGradient'", RelativeLayout.class);
    target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvGradientLine = finder.findRequiredViewAsType(source, R.id.iv_gradient_line, "field 'mIvGradientLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing these fields releases the activity's hold on the view tree; reads of them after
    // this point return null.
    target.etEditComments = null;
    target.interceptedView = null;
    target.llSaySomething = null;
    target.llInputSoft = null;
    target.rlBack = null;
    target.rl_share_deleted = null;
    target.ivMore = null;
    target.rlMore = null;
    target.recyclerViewShare = null;
    target.mRefreshLayout = null;
    target.ivEmoji = null;
    target.postEmotionContent = null;
    target.tvSendComments = null;
    target.loading = null;
    target.rlLoading = null;
    target.mIvGradientImg = null;
    target.mRlGradient = null;
    target.mIvBack = null;
    target.mIvGradientLine = null;

    // Set last so the guard above catches later calls.
    this.target = null;
  }
}
