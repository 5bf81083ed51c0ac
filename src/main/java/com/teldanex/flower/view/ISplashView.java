/*
 * Splash screen contract: navigate to the frame or login activity, load an advertisement, or
 * handle back.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.Advertisement;

public interface ISplashView {
    void jumpToFrameActivity();

    void jumpToLoginActivity();

    void loadAdvertisement(Advertisement advertisement);

    void showBack();
}
