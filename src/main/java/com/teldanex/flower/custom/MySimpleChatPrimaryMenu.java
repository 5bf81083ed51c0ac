package com.teldanex.flower.custom;

import android.content.Context;

/**
 * Input row of a chat that started from a greeting. It is the private chat's row, but the "more"
 * button (pictures) stays hidden until the two users are contacts; the chat screen then turns it
 * on with setBtMoreVisibility and setShowBtMore.
 */
public class MySimpleChatPrimaryMenu extends MyPrivateChatPrimaryMenu {

    public MySimpleChatPrimaryMenu(Context context) {
        super(context, false);
    }

    /**
     * Shows or hides the "more" button now.
     */
    public void setBtMoreVisibility(int visibility) {
        mIvMore.setVisibility(visibility);
    }

    /**
     * @param showBtMore 文本框为空时是否用更多按钮代替发送按钮
     */
    public void setShowBtMore(boolean showBtMore) {
        mShowBtMore = showBtMore;
        updateButtons();
    }
}
