package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList.MessageListItemClickListener;

/**
 * Stand-in for EaseUI's EaseChatRow: one message's row in the chat list. A subclass inflates its
 * views (onInflateView, onFindViewById, both run by the constructor) and fills them for the
 * message (onSetUpView; onUpdateView when the list shows the same message again). Clicks on the
 * row's bubble (a view with id "bubble" in the app's layout, else the whole row) and on its avatar
 * (id "iv_userhead") go to the list's click listener; an unhandled bubble click goes to
 * onBubbleClick.
 */
public abstract class EaseChatRow extends LinearLayout {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    protected MessageListItemClickListener itemClickListener;
    private boolean bound;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        setOrientation(VERTICAL);
        onInflateView();
        onFindViewById();
    }

    /**
     * Shows {@code message} in this row; called by the list's adapter for every getView.
     */
    public void setUpView(EMMessage message, int position, MessageListItemClickListener itemClickListener) {
        boolean sameMessage = bound && message == this.message;
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        if (sameMessage) {
            onUpdateView();
        } else {
            onSetUpView();
        }
        bound = true;
        setClickListeners();
    }

    private void setClickListeners() {
        View bubble = findViewByName("bubble");
        if (bubble == null) {
            bubble = this;
        }
        bubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
                    onBubbleClick();
                }
            }
        });
        bubble.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message);
                }
                return true;
            }
        });
        View avatar = findViewByName("iv_userhead");
        if (avatar != null) {
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });
            avatar.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarLongClick(message.getFrom());
                    }
                    return true;
                }
            });
        }
    }

    /**
     * The view with this id name in the app's resources, or null.
     */
    private View findViewByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /**
     * Inflates the row's layout into this view.
     */
    protected abstract void onInflateView();

    /**
     * Looks up the row's views.
     */
    protected abstract void onFindViewById();

    /**
     * Refreshes the row when the list shows the same message again (e.g. after a send).
     */
    protected abstract void onUpdateView();

    /**
     * Fills the views for {@code message}.
     */
    protected abstract void onSetUpView();

    /**
     * The bubble was clicked and the list's listener did not handle it.
     */
    protected abstract void onBubbleClick();
}
