package com.hyphenate.chat;

/**
 * Stand-in for Easemob's EMOptions: the SDK settings handed to EaseUI.init. The app changes none
 * of them, and the stand-in has nothing to configure, so it holds no setting.
 */
public class EMOptions {

    public EMOptions() {
    }
}
