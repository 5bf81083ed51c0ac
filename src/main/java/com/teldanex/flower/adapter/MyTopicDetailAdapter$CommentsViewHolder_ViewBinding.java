/*
 * Fills and clears the view fields of one comment row holder. The constructor looks up sixteen
 * views in the source by resource id and assigns each to the matching holder field, so the holder
 * can use them as soon as construction returns. unbind nulls the same sixteen fields and then
 * drops its own reference to the holder. After that, a second call to unbind fails instead of
 * running again.
 */
package com.teldanex.flower.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class MyTopicDetailAdapter$CommentsViewHolder_ViewBinding<T extends MyTopicDetailAdapter.CommentsViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  public MyTopicDetailAdapter$CommentsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is not found in the source
    // or the view is not of the given class, and the quoted field name is used in that error
    // message.
    target.ivPlacetop = finder.findRequiredViewAsType(source, R.id.iv_placetop, "field 'ivPlacetop'", ImageView.class);
    target.ivCommentsUserImg = finder.findRequiredViewAsType(source, R.id.iv_comments_user_img, "field 'ivCommentsUserImg'", ImageView.class);
    target.iv_short_line = finder.findRequiredViewAsType(source, R.id.iv_short_line, "field 'iv_short_line'", ImageView.class);
    target.tvCommentsUserName = finder.findRequiredViewAsType(source, R.id.tv_comments_user_name, "field 'tvCommentsUserName'", TextView.class);
    target.tvCommentsUserSchool = finder.findRequiredViewAsType(source, R.id.tv_comments_user_school, "field 'tvCommentsUserSchool'", TextView.class);
    target.tvCommentsScript = finder.findRequiredViewAsType(source, R.id.tv_comments_script, "field 'tvCommentsScript'", TextView.class);
    target.gvCommentsImgs = finder.findRequiredViewAsType(source, R.id.gv_comments_imgs, "field 'gvCommentsImgs'", GridView.class);
    target.tvCommentsTime = finder.findRequiredViewAsType(source, R.id.tv_comments_time, "field 'tvCommentsTime'", TextView.class);
    target.tvCommentsPraiseNum = finder.findRequiredViewAsType(source, R.id.tv_comments_praise_num, "field 'tvCommentsPraiseNum'", TextView.class);
    target.ivCommentsPraiseNum = finder.findRequiredViewAsType(source, R.id.iv_comments_praise_num, "field 'ivCommentsPraiseNum'", ImageView.class);
    target.tvCommentsCommentsNum = finder.findRequiredViewAsType(source, R.id.tv_comments_comments_num, "field 'tvCommentsCommentsNum'", TextView.class);
    target.tv_plus1 = finder.findRequiredViewAsType(source, R.id.tv_plus1, "field 'tv_plus1'", TextView.class);
    target.ivCommentsCommentsNum = finder.findRequiredViewAsType(source, R.id.iv_comments_comments_num, "field 'ivCommentsCommentsNum'", ImageView.class);
    target.iv_topic_manage = finder.findRequiredViewAsType(source, R.id.iv_topic_manage, "field 'iv_topic_manage'", ImageView.class);
    target.ll_prise = finder.findRequiredViewAsType(source, R.id.ll_prise, "field 'll_prise'", LinearLayout.class);
    target.rl_topic_manage = finder.findRequiredViewAsType(source, R.id.rl_topic_manage, "field 'rl_topic_manage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind per binding is allowed; this check turns a repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the holder stop referencing the row's views once unbound.
    target.ivPlacetop = null;
    target.ivCommentsUserImg = null;
    target.iv_short_line = null;
    target.tvCommentsUserName = null;
    target.tvCommentsUserSchool = null;
    target.tvCommentsScript = null;
    target.gvCommentsImgs = null;
    target.tvCommentsTime = null;
    target.tvCommentsPraiseNum = null;
    target.ivCommentsPraiseNum = null;
    target.tvCommentsCommentsNum = null;
    target.tv_plus1 = null;
    target.ivCommentsCommentsNum = null;
    target.iv_topic_manage = null;
    target.ll_prise = null;
    target.rl_topic_manage = null;

    // Clearing target last is what makes any later unbind reach the already-cleared check above.
    this.target = null;
  }
}
