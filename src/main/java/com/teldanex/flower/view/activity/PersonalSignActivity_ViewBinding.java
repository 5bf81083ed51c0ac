/*
 * Fills PersonalSignActivity's six view fields from the layout when constructed, and clears them
 * again in unbind. The constructor looks up each id with findRequiredViewAsType, which fails if
 * the view is absent or has a different type; the quoted field name is used in that error. unbind
 * nulls every field and drops the target. A second unbind finds target null and throws
 * IllegalStateException instead of clearing twice.
 */
package com.teldanex.flower.view.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

// Generated code from Butter Knife. Do not modify!
public class PersonalSignActivity_ViewBinding<T extends PersonalSignActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. Its null state is what marks the bindings as
   * already cleared.
   */
  protected T target;

  public PersonalSignActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.etIntroduceYourself = finder.findRequiredViewAsType(source, R.id.et_introduce_yourself, "field 'etIntroduceYourself'", EditText.class);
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
    target.etIntroduceYourself = null;
    target.tvLimitNum = null;

    this.target = null;
  }
}
