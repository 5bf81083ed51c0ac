/*
 * Callbacks for the newest-shares screen: banner, share list, search results and failure, plus a
 * Context through getcon.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.NewestShare;

public interface INewestView {

    void showGetBannerSuccess(Banner banner);
    void showGetNewestShareSuccess(NewestShare data);
    void showSearchShares(NewestShare data);

    void onFailure();

    Context getcon();
}
