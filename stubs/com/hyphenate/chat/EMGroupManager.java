package com.hyphenate.chat;

/**
 * Stand-in for Easemob's EMGroupManager. The app only asks it to load the groups after login.
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    /**
     * The stand-in server keeps no groups (the app creates none, it chats one to one), so there is
     * nothing to load.
     */
    public void loadAllGroups() {
    }
}
