/*
 * Connects SharePublishFragment's view fields to its layout. The constructor finds each of the
 * nineteen required views by id in source, casts it to the field's declared type and stores it on
 * the target, failing if any view is missing. unbind sets the same fields back to null and forgets
 * the target, so the fragment no longer holds the views. It can be called only once, since a
 * second call finds no target and throws IllegalStateException.
 */
package com.teldanex.flower.view.Fragment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.SegmentView;
import com.teldanex.flower.custom.SharePicturesPreviewer;

public class SharePublishFragment_ViewBinding<T extends SharePublishFragment> implements Unbinder {
  protected T target;

  public SharePublishFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field, so a lookup failure points to the field whose view
    // is missing.
    target.mEditContent = finder.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    // recycler_images is bound as a SharePicturesPreviewer, so the layout view must be of that
    // type or a subclass for the cast to succeed.
    target.mLayImages = finder.findRequiredViewAsType(source, R.id.recycler_images, "field 'mLayImages'", SharePicturesPreviewer.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.tvLimitNum30 = finder.findRequiredViewAsType(source, R.id.tv_limitNum30, "field 'tvLimitNum30'", TextView.class);
    target.etAddTitle = finder.findRequiredViewAsType(source, R.id.et_add_title, "field 'etAddTitle'", EditText.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvPublishPosition = finder.findRequiredViewAsType(source, R.id.tv_publish_position, "field 'tvPublishPosition'", TextView.class);
    target.llPublishPosition = finder.findRequiredViewAsType(source, R.id.ll_publish_position, "field 'llPublishPosition'", LinearLayout.class);
    target.tvPublishType = finder.findRequiredViewAsType(source, R.id.tv_publish_type, "field 'tvPublishType'", TextView.class);
    target.tvMustWrite = finder.findRequiredViewAsType(source, R.id.tv_must_write, "field 'tvMustWrite'", TextView.class);
    target.llPublishType = finder.findRequiredViewAsType(source, R.id.ll_publish_type, "field 'llPublishType'", LinearLayout.class);
    // switch_type must likewise be a SegmentView in the layout.
    target.switchType = finder.findRequiredViewAsType(source, R.id.switch_type, "field 'switchType'", SegmentView.class);
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.ivPrivate = finder.findRequiredViewAsType(source, R.id.iv_private, "field 'ivPrivate'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field nulled here matches one assignment in the constructor. A field added to one list
    // must also be added to the other, or the fragment keeps a stale view.
    target.mEditContent = null;
    target.mLayImages = null;
    target.ivBack = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.tvGo = null;
    target.tvLimitNum30 = null;
    target.etAddTitle = null;
    target.rlTitle = null;
    target.tvPublishPosition = null;
    target.llPublishPosition = null;
    target.tvPublishType = null;
    target.tvMustWrite = null;
    target.llPublishType = null;
    target.switchType = null;
    target.tvPublishTime = null;
    target.ivPrivate = null;

    // Clearing the target makes any later unbind fail instead of touching the fragment again.
    this.target = null;
  }
}
