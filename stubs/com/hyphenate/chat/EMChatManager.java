package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Easemob's EMChatManager: the logged-in user's conversations (kept by the stand-in
 * server, loaded here into memory), sending messages, and the listeners told of arriving messages.
 */
public class EMChatManager {

    private final EMClient client;
    /** Conversations of the logged-in user loaded into memory, by peer user name. */
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * The conversation of the logged-in user with {@code username}, or null when they have none
     * (or no user is logged in).
     */
    public EMConversation getConversation(String username) {
        String currentUser = client.getCurrentUser();
        if (currentUser == null) {
            return null;
        }
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null) {
                conversation = EMStandInServer.getConversation(currentUser, username);
                if (conversation != null) {
                    conversations.put(username, conversation);
                }
            }
            return conversation;
        }
    }

    /**
     * Loads all conversations of the logged-in user into memory.
     */
    public void loadAllConversations() {
        String currentUser = client.getCurrentUser();
        if (currentUser == null) {
            return;
        }
        Map<String, EMConversation> all = EMStandInServer.getConversations(currentUser);
        synchronized (conversations) {
            conversations.putAll(all);
        }
    }

    /**
     * Sends the message to its receiver through the stand-in server. The message ends with status
     * SUCCESS when delivered, FAIL when nobody is logged in as its sender, the receiver has no
     * account, or its picture can't be read.
     */
    public void sendMessage(EMMessage message) {
        String currentUser = client.getCurrentUser();
        if (currentUser == null || !currentUser.equals(message.getFrom())) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        EMStandInServer.deliver(message);
    }

    /**
     * Drops the conversation with {@code username} from memory; with {@code deleteMessages} also
     * deletes it with its messages on the server.
     *
     * @return whether there was such a conversation
     */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        String currentUser = client.getCurrentUser();
        if (currentUser == null) {
            return false;
        }
        boolean existed;
        synchronized (conversations) {
            existed = conversations.remove(username) != null;
        }
        if (deleteMessages) {
            existed = EMStandInServer.deleteConversation(currentUser, username) || existed;
        }
        return existed;
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Tells the message listeners, on the main thread, of a message that arrived for the
     * logged-in user.
     */
    void onMessageReceived(EMMessage message) {
        final List<EMMessage> messages = Collections.singletonList(message);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : messageListeners) {
                    listener.onMessageReceived(messages);
                }
            }
        });
    }

    /**
     * Forgets the loaded conversations (logout, or the user was cut off).
     */
    void clear() {
        synchronized (conversations) {
            conversations.clear();
        }
    }

    /**
     * A new app process: no loaded conversations, no listeners.
     */
    void reset() {
        clear();
        messageListeners.clear();
    }
}
