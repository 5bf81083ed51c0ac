package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Easemob's EMMessage: a one-to-one chat message (text or picture) with string and
 * boolean attributes. A sent message is made here, sent by EMChatManager.sendMessage and kept in the
 * sender's conversation; the stand-in server puts a RECEIVE copy into the receiver's conversation.
 */
public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Type {
        TXT, IMAGE
    }

    public enum Status {
        CREATE, SUCCESS, FAIL
    }

    private final String msgId;
    private final Type type;
    private final Direct direct;
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final Map<String, Object> attributes;
    private long msgTime;
    private boolean unread;
    private Status status = Status.CREATE;

    private EMMessage(String msgId, Type type, Direct direct, String from, String to, EMMessageBody body,
                      Map<String, Object> attributes) {
        this.msgId = msgId;
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
        this.attributes = attributes;
        this.msgTime = System.currentTimeMillis();
    }

    /**
     * A text message from the logged-in user to {@code username}.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(UUID.randomUUID().toString(), Type.TXT, Direct.SEND,
                EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content),
                new HashMap<String, Object>());
    }

    /**
     * A picture message from the logged-in user to {@code username}; the picture is the file at
     * {@code imagePath}.
     */
    public static EMMessage createImageSendMessage(String imagePath, String username) {
        return new EMMessage(UUID.randomUUID().toString(), Type.IMAGE, Direct.SEND,
                EMClient.getInstance().getCurrentUser(), username, new EMImageMessageBody(new File(imagePath)),
                new HashMap<String, Object>());
    }

    /**
     * A message written by {@code from} on another device, as it arrives at the stand-in server.
     */
    static EMMessage createTxtFrom(String from, String to, String content) {
        return new EMMessage(UUID.randomUUID().toString(), Type.TXT, Direct.SEND, from, to,
                new EMTextMessageBody(content), new HashMap<String, Object>());
    }

    /**
     * The receiver's copy: same id, time, body and attributes, direction RECEIVE, unread.
     */
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(msgId, type, Direct.RECEIVE, from, to, body.copy(),
                new HashMap<String, Object>(attributes));
        copy.msgTime = msgTime;
        copy.unread = true;
        copy.status = Status.SUCCESS;
        return copy;
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void setAttribute(String attribute, boolean value) {
        attributes.put(attribute, value);
    }

    /**
     * @throws HyphenateException when the attribute is not set or is not a string
     */
    public String getStringAttribute(String attribute) throws HyphenateException {
        if (!attributes.containsKey(attribute)) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + attribute + " not found");
        }
        Object value = attributes.get(attribute);
        if (value != null && !(value instanceof String)) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + attribute + " is not a string");
        }
        return (String) value;
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        Object value = attributes.get(attribute);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBooleanAttribute(String attribute, boolean defaultValue) {
        Object value = attributes.get(attribute);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Direct direct() {
        return direct;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }
}
