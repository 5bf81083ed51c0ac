package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for EaseUI's EaseEmojiconMenuBase: the panel under the chat input row that shows
 * emoji. A subclass fills it with its own views; EaseChatInputMenu shows and hides it when the
 * primary menu toggles emoji.
 */
public abstract class EaseEmojiconMenuBase extends LinearLayout {

    public EaseEmojiconMenuBase(Context context) {
        super(context);
    }

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
