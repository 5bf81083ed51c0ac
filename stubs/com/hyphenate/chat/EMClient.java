package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Easemob's EMClient: this device's session with the in-process chat server
 * (EMStandInServer). It logs a user in (account and password checked by the server), keeps who
 * is logged in, and tells connection listeners of connects and of being cut off (206: the account
 * logged in elsewhere, 207: the account was removed). Callbacks run on the main thread.
 */
public class EMClient {

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Called by EaseUI.init when the app process starts: the session starts logged out, with no
     * listeners. The stand-in reads nothing from the context or the options.
     */
    public void init(Context context, EMOptions options) {
        currentUser = null;
        connectionListeners.clear();
        chatManager.reset();
    }

    /**
     * Logs {@code username} in. The callback gets onSuccess, or onError with EMError
     * INVALID_USER_NAME / INVALID_PASSWORD (empty), USER_ALREADY_LOGIN (someone is logged in on this
     * device), USER_NOT_FOUND or USER_AUTHENTICATION_FAILED. After a success the connection
     * listeners get onConnected.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                int error;
                if (TextUtils.isEmpty(username)) {
                    error = EMError.INVALID_USER_NAME;
                } else if (TextUtils.isEmpty(password)) {
                    error = EMError.INVALID_PASSWORD;
                } else if (currentUser != null) {
                    error = EMError.USER_ALREADY_LOGIN;
                } else {
                    error = EMStandInServer.checkLogin(username, password);
                }
                if (error != 0) {
                    callback.onError(error, describe(error));
                    return;
                }
                currentUser = username;
                chatManager.clear();
                callback.onSuccess();
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    /**
     * Logs the current user out of this device. There is no push token in the stand-in, so
     * {@code unbindToken} changes nothing.
     */
    public void logout(boolean unbindToken) {
        currentUser = null;
        chatManager.clear();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /**
     * Stores the logged-in user's nickname on the server.
     *
     * @return false when no user is logged in
     */
    public boolean updateCurrentUserNick(String nickname) {
        String user = currentUser;
        if (user == null) {
            return false;
        }
        EMStandInServer.setNick(user, nickname);
        return true;
    }

    /**
     * The user name logged in on this device, or null.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /**
     * The server cut {@code username} off: if it is logged in here, the session ends and the
     * connection listeners get onDisconnected(errorCode).
     */
    void disconnect(String username, final int errorCode) {
        if (username == null || !username.equals(currentUser)) {
            return;
        }
        currentUser = null;
        chatManager.clear();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onDisconnected(errorCode);
                }
            }
        });
    }

    /**
     * The server delivered a message; the message listeners hear of it when its receiver is logged
     * in here.
     */
    void onMessageDelivered(EMMessage received) {
        if (received.getTo() != null && received.getTo().equals(currentUser)) {
            chatManager.onMessageReceived(received);
        }
    }

    private static String describe(int error) {
        switch (error) {
            case EMError.INVALID_USER_NAME:
                return "user name is empty";
            case EMError.INVALID_PASSWORD:
                return "password is empty";
            case EMError.USER_ALREADY_LOGIN:
                return "a user is already logged in";
            case EMError.USER_NOT_FOUND:
                return "user not found";
            case EMError.USER_AUTHENTICATION_FAILED:
                return "wrong password";
            default:
                return "error " + error;
        }
    }

    private static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
