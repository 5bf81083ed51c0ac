package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for EaseUI's EaseChatPrimaryMenuBase: the row of the chat input menu that holds the
 * text box and its buttons. A subclass builds its own views and reports the user's actions to the
 * listener that EaseChatInputMenu sets: the text to send, and the emoji / "more" toggles.
 */
public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {

    /**
     * Set by EaseChatInputMenu once the menu is installed; null before that.
     */
    protected EaseChatPrimaryMenuListener listener;

    public EaseChatPrimaryMenuBase(Context context) {
        super(context);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    /**
     * What a primary menu reports to the input menu around it.
     */
    public interface EaseChatPrimaryMenuListener {
        /**
         * The send button was pressed with this text.
         */
        void onSendBtnClicked(String content);

        /**
         * The emoji button was pressed: show or hide the emoji menu.
         */
        void onToggleEmojiconClicked();

        /**
         * The "more" button was pressed: show or hide the extend menu (picture...).
         */
        void onToggleExtendClicked();
    }
}
