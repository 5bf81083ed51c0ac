/*
 * Receives banners, hot posts and search results, where both kinds of posts arrive as NewestShare.
 * Also receives a failure signal and supplies a Context through getcon.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.NewestShare;

/**热门界面*/
public interface IHotView {
    void showGetBannerSuccess(Banner banner);

    void showGetHotShareSuccess(NewestShare newestShare);

    Context getcon();

    void showSearchShares(NewestShare newestShare);

    void onFailure();



}
