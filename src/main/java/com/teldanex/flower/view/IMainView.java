/*
 * Receives banners, hot posts as NewestShare and followed posts as ConcernShare for the home page.
 * Also receives a failure signal and supplies a Context through getcon.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.Banner;
import com.teldanex.flower.module.bean.ConcernShare;
import com.teldanex.flower.module.bean.NewestShare;

/**首页的View相关的操作*/

public interface IMainView {
    void showGetBannerSuccess(Banner banner);

    void showGetHotShareSuccess(NewestShare newestShare);

    Context getcon();

    void showGetShareSuccess(ConcernShare concernShare);

    void onFailure();
}
