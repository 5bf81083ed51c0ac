package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Stand-in for Easemob's EMMessageListener: told on the main thread when messages arrive for the
 * logged-in user.
 */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);
}
