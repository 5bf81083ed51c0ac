/*
 * Generated ButterKnife binding for MyRecycleViewAdapter.ViewHolder. Constructing it looks up each
 * card view by resource id in source and stores it in the matching holder field. unbind later sets
 * those fields back to null. The instance keeps its holder until unbind, after which it cannot be
 * used again.
 */
package com.teldanex.flower.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class MyRecycleViewAdapter$ViewHolder_ViewBinding<T extends MyRecycleViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type makes the finder fail,
   * and the quoted field name is used in its message.
   */
  public MyRecycleViewAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleScript = finder.findRequiredViewAsType(source, R.id.tv_title_script, "field 'tvTitleScript'", TextView.class);
    target.ivBrowse = finder.findRequiredViewAsType(source, R.id.iv_browse, "field 'ivBrowse'", ImageView.class);
    target.tvBrowseNum = finder.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tvBrowseNum'", TextView.class);
    target.ivComments = finder.findRequiredViewAsType(source, R.id.iv_comments, "field 'ivComments'", ImageView.class);
    target.tvCommentsNum = finder.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'tvCommentsNum'", TextView.class);
    target.ivXiala = finder.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    target.rlXiala = finder.findRequiredViewAsType(source, R.id.rl_xiala, "field 'rlXiala'", RelativeLayout.class);
  }

  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitle = null;
    target.tvTitle = null;
    target.tvTitleScript = null;
    target.ivBrowse = null;
    target.tvBrowseNum = null;
    target.ivComments = null;
    target.tvCommentsNum = null;
    target.ivXiala = null;
    target.rlXiala = null;

    // Dropping the holder reference is what marks this binding as spent for the check above.
    this.target = null;
  }
}
