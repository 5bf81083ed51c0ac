package com.hyphenate;

/**
 * Stand-in for Easemob's EMConnectionListener: told when the client connects to the chat server
 * (after login) and when it is cut off, with an EMError code (206: the account logged in on
 * another device; 207: the account was removed).
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
