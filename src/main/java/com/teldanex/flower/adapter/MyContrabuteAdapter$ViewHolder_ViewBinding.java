/*
 * Fills and later clears the twelve header-row view fields of the adapter's view holder. The
 * constructor looks up each view by id in the source and stores it on the holder. unbind sets the
 * same twelve fields back to null and drops the holder, so each binding can be unbound at most
 * once.
 */
package com.teldanex.flower.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;

public class MyContrabuteAdapter$ViewHolder_ViewBinding<T extends MyContrabuteAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  public MyContrabuteAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the source or the view is not of the
    // given class, the finder fails and uses the quoted field text in its message.
    target.mIvHeaderUserImg1 = finder.findRequiredViewAsType(source, R.id.iv_header_user_img1, "field 'mIvHeaderUserImg1'", ImageView.class);
    target.mTvHeaderUserNickname1 = finder.findRequiredViewAsType(source, R.id.tv_header_user_nickname1, "field 'mTvHeaderUserNickname1'", TextView.class);
    target.mTvHeaderContrabuteNum1 = finder.findRequiredViewAsType(source, R.id.tv_header_contrabute_num1, "field 'mTvHeaderContrabuteNum1'", TextView.class);
    target.mTvHeaderConcern1 = finder.findRequiredViewAsType(source, R.id.tv_header_concern1, "field 'mTvHeaderConcern1'", TextView.class);
    target.mIvHeaderUserImg2 = finder.findRequiredViewAsType(source, R.id.iv_header_user_img2, "field 'mIvHeaderUserImg2'", ImageView.class);
    target.mTvHeaderUserNickname2 = finder.findRequiredViewAsType(source, R.id.tv_header_user_nickname2, "field 'mTvHeaderUserNickname2'", TextView.class);
    target.mTvHeaderContrabuteNum2 = finder.findRequiredViewAsType(source, R.id.tv_header_contrabute_num2, "field 'mTvHeaderContrabuteNum2'", TextView.class);
    target.mTvHeaderConcern2 = finder.findRequiredViewAsType(source, R.id.tv_header_concern2, "field 'mTvHeaderConcern2'", TextView.class);
    target.mIvHeaderUserImg3 = finder.findRequiredViewAsType(source, R.id.iv_header_user_img3, "field 'mIvHeaderUserImg3'", ImageView.class);
    target.mTvHeaderUserNickname3 = finder.findRequiredViewAsType(source, R.id.tv_header_user_nickname3, "field 'mTvHeaderUserNickname3'", TextView.class);
    target.mTvHeaderContrabuteNum3 = finder.findRequiredViewAsType(source, R.id.tv_header_contrabute_num3, "field 'mTvHeaderContrabuteNum3'", TextView.class);
    target.mTvHeaderConcern3 = finder.findRequiredViewAsType(source, R.id.tv_header_concern3, "field 'mTvHeaderConcern3'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeaderUserImg1 = null;
    target.mTvHeaderUserNickname1 = null;
    target.mTvHeaderContrabuteNum1 = null;
    target.mTvHeaderConcern1 = null;
    target.mIvHeaderUserImg2 = null;
    target.mTvHeaderUserNickname2 = null;
    target.mTvHeaderContrabuteNum2 = null;
    target.mTvHeaderConcern2 = null;
    target.mIvHeaderUserImg3 = null;
    target.mTvHeaderUserNickname3 = null;
    target.mTvHeaderContrabuteNum3 = null;
    target.mTvHeaderConcern3 = null;

    // Dropping the holder reference makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
