/*
 * Fills the view fields of a ChangePswActivity by id from its view hierarchy, and unbind clears
 * them.
 */
package com.teldanex.flower.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class ChangePswActivity_ViewBinding<T extends ChangePswActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a view absent from source or of another type makes
   * findRequiredViewAsType throw, naming the field.
   */
  public ChangePswActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPsw = finder.findRequiredViewAsType(source, R.id.et_old_psw, "field 'etOldPsw'", EditText.class);
    target.etNewPsw = finder.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
    target.etRePsw = finder.findRequiredViewAsType(source, R.id.et_re_psw, "field 'etRePsw'", EditText.class);
    target.btComplete = finder.findRequiredViewAsType(source, R.id.bt_complete, "field 'btComplete'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding cannot be unbound again; the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.etOldPsw = null;
    target.etNewPsw = null;
    target.etRePsw = null;
    target.btComplete = null;

    this.target = null;
  }
}
