package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList.MessageListItemClickListener;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EaseUI's EaseMessageAdapter: the rows of one conversation. The provider's custom
 * types (1 and up) get their own view types after the two default ones (received, sent text).
 */
public class EaseMessageAdapter extends BaseAdapter {

    private static final int TYPE_RECEIVED = 0;
    private static final int TYPE_SENT = 1;
    private static final int DEFAULT_TYPE_COUNT = 2;

    private final Context context;
    private final String toChatUsername;
    private final EaseCustomChatRowProvider customChatRowProvider;
    private final MessageListItemClickListener itemClickListener;
    private List<EMMessage> messages = new ArrayList<>();

    public EaseMessageAdapter(Context context, String toChatUsername, EaseCustomChatRowProvider customChatRowProvider,
                              MessageListItemClickListener itemClickListener) {
        this.context = context;
        this.toChatUsername = toChatUsername;
        this.customChatRowProvider = customChatRowProvider;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Reloads the conversation's messages.
     */
    public void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return DEFAULT_TYPE_COUNT + (customChatRowProvider == null ? 0 : customChatRowProvider.getCustomChatRowTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        if (customChatRowProvider != null) {
            int customType = customChatRowProvider.getCustomChatRowType(message);
            if (customType > 0) {
                return DEFAULT_TYPE_COUNT + customType;
            }
        }
        return message.direct() == EMMessage.Direct.RECEIVE ? TYPE_RECEIVED : TYPE_SENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        EaseChatRow row;
        if (convertView instanceof EaseChatRow) {
            row = (EaseChatRow) convertView;
        } else {
            row = createChatRow(message, position);
        }
        row.setUpView(message, position, itemClickListener);
        return row;
    }

    private EaseChatRow createChatRow(EMMessage message, int position) {
        if (customChatRowProvider != null) {
            EaseChatRow row = customChatRowProvider.getCustomChatRow(message, position, this);
            if (row != null) {
                return row;
            }
        }
        return new EaseChatRowText(context, message, position, this);
    }
}
