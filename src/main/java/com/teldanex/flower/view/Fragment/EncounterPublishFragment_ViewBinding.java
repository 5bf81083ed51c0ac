/*
 * Stores the nine header and editor views of the encounter publish layout on an
 * EncounterPublishFragment, failing at once if any id is missing or has another view type.
 * unbind() nulls those fields and then the target, and a second call throws.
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

public class EncounterPublishFragment_ViewBinding<T extends EncounterPublishFragment> implements Unbinder {
  protected T target;

  public EncounterPublishFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a mismatched class makes Butter Knife throw an
    // exception naming the quoted field.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.ivEncounterPublish = finder.findRequiredViewAsType(source, R.id.iv_encounter_publish, "field 'ivEncounterPublish'", ImageView.class);
    target.etEncounterPublishDes = finder.findRequiredViewAsType(source, R.id.et_encounter_publish_des, "field 'etEncounterPublishDes'", EditText.class);
    target.llEncpunterPublishEdit = finder.findRequiredViewAsType(source, R.id.ll_encpunter_publish_edit, "field 'llEncpunterPublishEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so repeated calls fail loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears exactly the fields the constructor set, so the fragment keeps no views after
    // unbinding.
    target.ivBack = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.tvGo = null;
    target.ivEncounterPublish = null;
    target.etEncounterPublishDes = null;
    target.llEncpunterPublishEdit = null;

    this.target = null;
  }
}
