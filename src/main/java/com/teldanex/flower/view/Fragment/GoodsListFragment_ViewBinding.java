/*
 * Connects a GoodsListFragment to its layout. The constructor looks up six required views by id
 * and stores them in the fragment's fields; unbind() nulls those fields and drops the fragment, so
 * a second unbind() throws.
 */
package com.teldanex.flower.view.Fragment;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.flower.R;

import net.qiujuer.genius.ui.widget.Loading;

public class GoodsListFragment_ViewBinding<T extends GoodsListFragment> implements Unbinder {
  protected T target;

  /**
   * A missing id, or a view of another class, makes ButterKnife throw, naming the field from the
   * quoted description. The layout must therefore use the Loading and BGARefreshLayout library
   * classes for those ids.
   */
  public GoodsListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvDiscountAround = finder.findRequiredViewAsType(source, R.id.lv_discount_around, "field 'lvDiscountAround'", ListView.class);
    target.bgaDiscountAround = finder.findRequiredViewAsType(source, R.id.bga_discount_around, "field 'bgaDiscountAround'", BGARefreshLayout.class);
    target.llDiscountGoodEmpty = finder.findRequiredViewAsType(source, R.id.ll_discount_good_empty, "field 'llDiscountGoodEmpty'", LinearLayout.class);
    target.tvEmptySearch = finder.findRequiredViewAsType(source, R.id.tv_empty_search, "field 'tvEmptySearch'", TextView.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", Loading.class);
    target.activityDiscountArround = finder.findRequiredViewAsType(source, R.id.activity_discount_arround, "field 'activityDiscountArround'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvDiscountAround = null;
    target.bgaDiscountAround = null;
    target.llDiscountGoodEmpty = null;
    target.tvEmptySearch = null;
    target.loading = null;
    target.activityDiscountArround = null;

    // Cleared last so that the null check rejects repeat calls.
    this.target = null;
  }
}
