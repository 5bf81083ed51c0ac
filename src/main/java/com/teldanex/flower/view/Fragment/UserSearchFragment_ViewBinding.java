/*
 * Binds and clears UserSearchFragment's four view fields. The constructor looks each one up by id
 * in source as a required view of the given type, and unbind() sets them and the stored target to
 * null.
 */
package com.teldanex.flower.view.Fragment;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;

import net.qiujuer.genius.ui.widget.Loading;

public class UserSearchFragment_ViewBinding<T extends UserSearchFragment> implements Unbinder {
  protected T target;

  public UserSearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvUserSearch = finder.findRequiredViewAsType(source, R.id.lv_user_search, "field 'lvUserSearch'", ListView.class);
    target.tvEmptySearch = finder.findRequiredViewAsType(source, R.id.tv_empty_search, "field 'tvEmptySearch'", TextView.class);
    target.bgaUserSearch = finder.findRequiredViewAsType(source, R.id.bga_user_search, "field 'bgaUserSearch'", BGARefreshLayout.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", Loading.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvUserSearch = null;
    target.tvEmptySearch = null;
    target.bgaUserSearch = null;
    target.loading = null;

    this.target = null;
  }
}
