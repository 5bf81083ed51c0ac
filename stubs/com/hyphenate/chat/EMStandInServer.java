package com.hyphenate.chat;

import com.hyphenate.EMError;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in for the Easemob chat server, kept in this JVM and shared by everything in it: the
 * accounts (made by the stand-in backend on register), nicknames, contacts, and each user's
 * conversations. A sent message is kept in the sender's conversation and a copy goes to the
 * receiver's (unread), whether or not the receiver is logged in; two accounts can take turns on
 * the device. Pictures are copied into the server's own folder.
 * The public static methods are what the backend and tests use to act as the server side.
 */
public final class EMStandInServer {

    private static final Object LOCK = new Object();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, String> nicks = new HashMap<>();
    private static final Map<String, Set<String>> contacts = new HashMap<>();
    /** owner -> (peer -> conversation), in the order the conversations started. */
    private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private static final File pictureDir = new File(System.getProperty("java.io.tmpdir"), "em-standin-pictures");

    private EMStandInServer() {
    }

    /**
     * Creates the account, or sets its password when it exists.
     */
    public static void createAccount(String username, String password) {
        synchronized (LOCK) {
            passwords.put(username, password);
        }
    }

    /**
     * Removes the account with its nickname, contacts and conversations; if it is logged in on this
     * device, the device is cut off with EMError.USER_REMOVED (207).
     */
    public static void removeAccount(String username) {
        synchronized (LOCK) {
            passwords.remove(username);
            nicks.remove(username);
            Set<String> own = contacts.remove(username);
            if (own != null) {
                for (String peer : own) {
                    Set<String> theirs = contacts.get(peer);
                    if (theirs != null) {
                        theirs.remove(username);
                    }
                }
            }
            conversations.remove(username);
        }
        EMClient.getInstance().disconnect(username, EMError.USER_REMOVED);
    }

    /**
     * The account logs in on another device: if it is logged in on this device, the device is cut
     * off with EMError.USER_LOGIN_ANOTHER_DEVICE (206).
     */
    public static void loginFromOtherDevice(String username) {
        synchronized (LOCK) {
            if (!passwords.containsKey(username)) {
                return;
            }
        }
        EMClient.getInstance().disconnect(username, EMError.USER_LOGIN_ANOTHER_DEVICE);
    }

    /**
     * Makes the two users each other's contacts.
     */
    public static void addContact(String username, String other) {
        synchronized (LOCK) {
            contactsOf(username).add(other);
            contactsOf(other).add(username);
        }
    }

    public static boolean isContact(String username, String other) {
        synchronized (LOCK) {
            Set<String> own = contacts.get(username);
            return own != null && own.contains(other);
        }
    }

    /**
     * A text message that {@code from} sends from another device: kept in both users'
     * conversations like any message, and handed to the message listeners when {@code to} is
     * logged in on this device.
     */
    public static void sendTextMessage(String from, String to, String content) {
        deliver(EMMessage.createTxtFrom(from, to, content));
    }

    /**
     * 0 when the account exists with this password, else EMError.USER_NOT_FOUND or
     * EMError.USER_AUTHENTICATION_FAILED.
     */
    static int checkLogin(String username, String password) {
        synchronized (LOCK) {
            String stored = passwords.get(username);
            if (stored == null) {
                return EMError.USER_NOT_FOUND;
            }
            return stored.equals(password) ? 0 : EMError.USER_AUTHENTICATION_FAILED;
        }
    }

    static void setNick(String username, String nickname) {
        synchronized (LOCK) {
            nicks.put(username, nickname);
        }
    }

    static void deleteContact(String username, String other) {
        synchronized (LOCK) {
            Set<String> own = contacts.get(username);
            if (own != null) {
                own.remove(other);
            }
            Set<String> theirs = contacts.get(other);
            if (theirs != null) {
                theirs.remove(username);
            }
        }
    }

    static EMConversation getConversation(String owner, String peer) {
        synchronized (LOCK) {
            Map<String, EMConversation> own = conversations.get(owner);
            return own == null ? null : own.get(peer);
        }
    }

    static Map<String, EMConversation> getConversations(String owner) {
        synchronized (LOCK) {
            Map<String, EMConversation> own = conversations.get(owner);
            return own == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<>(own);
        }
    }

    static boolean deleteConversation(String owner, String peer) {
        synchronized (LOCK) {
            Map<String, EMConversation> own = conversations.get(owner);
            return own != null && own.remove(peer) != null;
        }
    }

    /**
     * Keeps the message in the sender's conversation and, when the receiver has an account (and a
     * picture could be stored), puts the receiver's unread copy in the receiver's conversation.
     * Sets the message's status to SUCCESS or FAIL.
     */
    static void deliver(EMMessage message) {
        EMMessage received;
        synchronized (LOCK) {
            conversationOf(message.getFrom(), message.getTo()).appendMessage(message);
            if (!passwords.containsKey(message.getTo())) {
                message.setStatus(EMMessage.Status.FAIL);
                return;
            }
            File stored = null;
            if (message.getType() == EMMessage.Type.IMAGE) {
                stored = storePicture(message);
                if (stored == null) {
                    message.setStatus(EMMessage.Status.FAIL);
                    return;
                }
                ((EMImageMessageBody) message.getBody()).setRemoteUrl("file://" + stored.getAbsolutePath());
            }
            received = message.copyForReceiver();
            if (stored != null) {
                ((EMImageMessageBody) received.getBody()).setLocalUrl(stored.getAbsolutePath());
            }
            conversationOf(message.getTo(), message.getFrom()).appendMessage(received);
            message.setStatus(EMMessage.Status.SUCCESS);
        }
        EMClient.getInstance().onMessageDelivered(received);
    }

    /**
     * Copies the message's picture into the server's folder; null when it can't be read.
     */
    private static File storePicture(EMMessage message) {
        File source = new File(((EMImageMessageBody) message.getBody()).getLocalUrl());
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(pictureDir, message.getMsgId() + (dot >= 0 ? name.substring(dot) : ""));
        try {
            Files.createDirectories(pictureDir.toPath());
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return target;
        } catch (IOException e) {
            return null;
        }
    }

    private static Set<String> contactsOf(String username) {
        Set<String> own = contacts.get(username);
        if (own == null) {
            own = new HashSet<>();
            contacts.put(username, own);
        }
        return own;
    }

    private static EMConversation conversationOf(String owner, String peer) {
        Map<String, EMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(owner, own);
        }
        EMConversation conversation = own.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer);
            own.put(peer, conversation);
        }
        return conversation;
    }
}
