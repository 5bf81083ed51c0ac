package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Stand-in for Easemob's EMContactManager: the logged-in user's contacts on the stand-in server.
 */
public class EMContactManager {

    private final EMClient client;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /**
     * Ends the contact relation between the logged-in user and {@code username} on both sides.
     *
     * @throws HyphenateException when no user is logged in
     */
    public void deleteContact(String username) throws HyphenateException {
        String currentUser = client.getCurrentUser();
        if (currentUser == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        EMStandInServer.deleteContact(currentUser, username);
    }
}
