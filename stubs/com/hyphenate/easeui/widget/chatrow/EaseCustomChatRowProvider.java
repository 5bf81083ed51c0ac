package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for EaseUI's EaseCustomChatRowProvider: lets the chat screen show some messages with
 * the app's own rows. Type 0 means "no custom row"; types 1 .. count-1 are the app's.
 */
public interface EaseCustomChatRowProvider {

    /**
     * Number of custom row types, counting type 0.
     */
    int getCustomChatRowTypeCount();

    /**
     * The custom type of this message, or 0 to use the default row.
     */
    int getCustomChatRowType(EMMessage message);

    /**
     * A row for this message, or null to use the default row.
     */
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
