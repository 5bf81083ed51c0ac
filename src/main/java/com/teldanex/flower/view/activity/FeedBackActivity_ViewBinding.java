/*
 * Assigns and clears the @BindView fields of a FeedBackActivity. The constructor resolves each id
 * in the source as its required type and stores the view in the matching field, failing on a
 * missing or mistyped view. unbind nulls the same fields and drops the target. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.teldanex.flower.view.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  public FeedBackActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.etFeedback = finder.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.tvLimitNum = finder.findRequiredViewAsType(source, R.id.tv_limitNum, "field 'tvLimitNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, which makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvGo = null;
    target.llContent = null;
    target.etFeedback = null;
    target.tvLimitNum = null;

    this.target = null;
  }
}
