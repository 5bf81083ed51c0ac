/*
 * Fills fourteen view fields of TopicDetailActivity from source by ID, among them a
 * MyXRecyclerViewNew comment list, a comment input with emoji and picture buttons, header back and
 * more controls, and the iv_juhua and iv_frame_juhua images. Each field is set in the constructor
 * and nulled in unbind. After that, target is null, so a second unbind throws
 * IllegalStateException.
 */
package com.teldanex.flower.view.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.MyXRecyclerViewNew;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  protected T target;

  public TopicDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType raises an error quoting the field text if the ID is absent from
    // source or the view is not of that class, so the layout must contain all fourteen IDs.
    target.lvTopicDetailComments = finder.findRequiredViewAsType(source, R.id.lv_topic_detail_comments, "field 'lvTopicDetailComments'", MyXRecyclerViewNew.class);
    target.llNoCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_current, "field 'llNoCurrent'", LinearLayout.class);
    target.ivEmoji = finder.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivTopicView = finder.findRequiredViewAsType(source, R.id.iv_topic_view, "field 'ivTopicView'", ImageView.class);
    target.etEditComments = finder.findRequiredViewAsType(source, R.id.et_edit_comments, "field 'etEditComments'", EditText.class);
    target.llSaySomething = finder.findRequiredViewAsType(source, R.id.ll_say_something, "field 'llSaySomething'", LinearLayout.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.iv_juhua = finder.findRequiredViewAsType(source, R.id.iv_juhua, "field 'iv_juhua'", ImageView.class);
    target.iv_frame_juhua = finder.findRequiredViewAsType(source, R.id.iv_frame_juhua, "field 'iv_frame_juhua'", ImageView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlMore = finder.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Reading target into a local first means the check and the clearing below work on one
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTopicDetailComments = null;
    target.llNoCurrent = null;
    target.ivEmoji = null;
    target.ivPic = null;
    target.ivSearch = null;
    target.ivTopicView = null;
    target.etEditComments = null;
    target.llSaySomething = null;
    target.ivBack = null;
    target.ivMore = null;
    target.iv_juhua = null;
    target.iv_frame_juhua = null;
    target.rlBack = null;
    target.rlMore = null;

    // Clearing target last is what makes the check above reject a repeated unbind.
    this.target = null;
  }
}
