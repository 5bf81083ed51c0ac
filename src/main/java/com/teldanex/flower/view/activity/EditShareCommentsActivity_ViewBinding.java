/*
 * Fills the six @BindView fields of EditShareCommentsActivity from the given source, looking each
 * up by resource id, and clears them on unbind. The constructor does every lookup at once. unbind
 * nulls the same fields and then its own target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.teldanex.flower.view.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class EditShareCommentsActivity_ViewBinding<T extends EditShareCommentsActivity> implements Unbinder {
  protected T target;

  public EditShareCommentsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.etComments = finder.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    target.tvLimitNum = finder.findRequiredViewAsType(source, R.id.tv_limitNum, "field 'tvLimitNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvGo = null;
    target.etComments = null;
    target.tvLimitNum = null;

    this.target = null;
  }
}
