/*
 * Settings callbacks: feedback count, result of adding an invite code, and a request to check for
 * updates.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.FeedBackNumBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;

public interface ISettingsView {
    void showGetFeedBackNumSuccess(FeedBackNumBackInfo data);
    void showAddInvitecodeSuccess(SimpleBackInfo data);
    void checkUpdate();
}
