/*
 * Wires seventeen views of the complete-info screen into fields of the target activity, and
 * detaches them again. The constructor looks each view up by resource id in the given source and
 * assigns it straight to the matching target field. Later, unbind sets those same fields and the
 * held target to null. So unbind must follow construction and can run only once.
 */
package com.teldanex.flower.view.activity;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class CompleteInfoActivity_ViewBinding<T extends CompleteInfoActivity> implements Unbinder {
  /**
   * Holds the activity only between construction and unbind. A null value marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Each lookup is required, and the quoted text names the field in the error the finder reports
   * when the id is absent or the view has another class. Fields are assigned directly, so the
   * activity's fields must be reachable from this package. Their declared types must also accept
   * the classes passed here; for example, etUniversity must be declared as AutoCompleteTextView or
   * one of its supertypes.
   */
  public CompleteInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivUserImg = finder.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.etNickName = finder.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.etUniversity = finder.findRequiredViewAsType(source, R.id.et_university, "field 'etUniversity'", AutoCompleteTextView.class);
    target.etUniversityYear = finder.findRequiredViewAsType(source, R.id.et_university_year, "field 'etUniversityYear'", AutoCompleteTextView.class);
    target.btComplete = finder.findRequiredViewAsType(source, R.id.bt_complete, "field 'btComplete'", Button.class);
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llLoginEduYear = finder.findRequiredViewAsType(source, R.id.ll_login_edu_year, "field 'llLoginEduYear'", LinearLayout.class);
    target.ivMan = finder.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    target.ivWoman = finder.findRequiredViewAsType(source, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
    target.ll_woman = finder.findRequiredViewAsType(source, R.id.ll_woman, "field 'll_woman'", LinearLayout.class);
    target.ll_man = finder.findRequiredViewAsType(source, R.id.ll_man, "field 'll_man'", LinearLayout.class);
    target.et_invitation_code = finder.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'et_invitation_code'", EditText.class);
    target.ll_invitation_code = finder.findRequiredViewAsType(source, R.id.ll_invitation_code, "field 'll_invitation_code'", LinearLayout.class);
    target.iv_line = finder.findRequiredViewAsType(source, R.id.iv_line, "field 'iv_line'", ImageView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the check and the clearing act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserImg = null;
    target.etNickName = null;
    target.etUniversity = null;
    target.etUniversityYear = null;
    target.btComplete = null;
    target.ivDelete = null;
    target.llLoginEduYear = null;
    target.ivMan = null;
    target.ivWoman = null;
    target.ll_woman = null;
    target.ll_man = null;
    target.et_invitation_code = null;
    target.ll_invitation_code = null;
    target.iv_line = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;

    // Dropping the target last means any further unbind call fails at the null check above.
    this.target = null;
  }
}
