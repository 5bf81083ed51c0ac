package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * Stand-in for EaseUI's EaseChatMessageList: the list of one conversation's messages, oldest at
 * the top. Built in code around a ListView.
 */
public class EaseChatMessageList extends FrameLayout {

    private ListView listView;
    private EaseMessageAdapter adapter;

    public EaseChatMessageList(Context context) {
        super(context);
        init(context);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setSelector(android.R.color.transparent);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the logged-in user's conversation with {@code toChatUsername}; rows come from the
     * provider when it gives one, else default text rows.
     */
    public void init(String toChatUsername, EaseCustomChatRowProvider customChatRowProvider,
                     MessageListItemClickListener itemClickListener) {
        adapter = new EaseMessageAdapter(getContext(), toChatUsername, customChatRowProvider, itemClickListener);
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    /**
     * Reloads the messages.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Reloads the messages and scrolls to the newest.
     */
    public void refreshSelectLast() {
        if (adapter != null) {
            adapter.refresh();
            if (adapter.getCount() > 0) {
                listView.setSelection(adapter.getCount() - 1);
            }
        }
    }

    /**
     * Clicks on a row's bubble and avatar.
     */
    public interface MessageListItemClickListener {
        /**
         * @return true when handled; otherwise the row handles the click itself
         */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }
}
