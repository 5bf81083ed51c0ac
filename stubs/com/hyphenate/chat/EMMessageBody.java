package com.hyphenate.chat;

/**
 * Stand-in for Easemob's EMMessageBody: the content of a message (text or picture).
 */
public abstract class EMMessageBody {

    /**
     * A copy for the receiver's side of the conversation.
     */
    abstract EMMessageBody copy();
}
