/*
 * Fills each @BindView field of a LikeContrabuteActivity by looking up its id in the source, and
 * clears them all again on unbind. The constructor does every lookup at once, so a missing or
 * wrongly typed view fails during binding rather than at first use. unbind works once; a second
 * call throws because target is already null.
 */
package com.teldanex.flower.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;

public class LikeContrabuteActivity_ViewBinding<T extends LikeContrabuteActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  public LikeContrabuteActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup passes a field description that is used in the error raised when the id is
    // missing or the view has a different type.
    target.mTvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mRlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvUserWear = finder.findRequiredViewAsType(source, R.id.iv_user_wear, "field 'mIvUserWear'", ImageView.class);
    target.mIvUserImg = finder.findRequiredViewAsType(source, R.id.iv_user_img, "field 'mIvUserImg'", ImageView.class);
    target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvLikeNum = finder.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mTvMyNum = finder.findRequiredViewAsType(source, R.id.tv_my_num, "field 'mTvMyNum'", TextView.class);
    target.mFooter = finder.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", RelativeLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBack = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mIvUserWear = null;
    target.mIvUserImg = null;
    target.mTvNickName = null;
    target.mTvLikeNum = null;
    target.mTvMyNum = null;
    target.mFooter = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Dropping the activity reference makes a repeated unbind throw instead of clearing the fields
    // twice.
    this.target = null;
  }
}
