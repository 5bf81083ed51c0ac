package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;

/**
 * Stand-in for EaseUI's EaseChatInputMenu: the bottom of the chat screen. It holds the primary
 * menu (text box and buttons; the app's own or a default one), and under it the emoji menu and the
 * extend menu ("more": picture...), each shown when the primary menu toggles it. Text that the
 * primary menu sends goes to the ChatInputMenuListener. Built in code.
 */
public class EaseChatInputMenu extends LinearLayout {

    private FrameLayout primaryMenuContainer;
    private FrameLayout emojiconMenuContainer;
    private LinearLayout extendMenu;
    private EaseChatPrimaryMenuBase primaryMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        init(context);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        primaryMenuContainer = new FrameLayout(context);
        addView(primaryMenuContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emojiconMenuContainer = new FrameLayout(context);
        emojiconMenuContainer.setVisibility(GONE);
        addView(emojiconMenuContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        extendMenu = new LinearLayout(context);
        extendMenu.setOrientation(HORIZONTAL);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Uses the app's primary menu instead of the default one.
     */
    public void setCustomPrimaryMenu(EaseChatPrimaryMenuBase customPrimaryMenu) {
        primaryMenuContainer.removeAllViews();
        primaryMenu = customPrimaryMenu;
        primaryMenuContainer.addView(customPrimaryMenu, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        customPrimaryMenu.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {
            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }

            @Override
            public void onToggleEmojiconClicked() {
                toggle(emojiconMenuContainer, extendMenu);
            }

            @Override
            public void onToggleExtendClicked() {
                toggle(extendMenu, emojiconMenuContainer);
            }
        });
    }

    /**
     * Uses the app's emoji menu.
     */
    public void setCustomEmojiconMenu(EaseEmojiconMenuBase customEmojiconMenu) {
        emojiconMenuContainer.removeAllViews();
        emojiconMenuContainer.addView(customEmojiconMenu, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Puts in the default primary menu when the app set none.
     */
    public void init() {
        if (primaryMenu == null) {
            setCustomPrimaryMenu(new EaseChatPrimaryMenu(getContext()));
        }
    }

    /**
     * Adds an item to the extend menu; a click hides the menu and goes to the item's listener.
     */
    public void registerExtendMenuItem(String name, final int itemId, final EaseChatExtendMenuItemClickListener itemListener) {
        TextView item = new TextView(getContext());
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenu.setVisibility(GONE);
                itemListener.onClick(itemId, v);
            }
        });
        extendMenu.addView(item, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the emoji or extend menu if one is open.
     *
     * @return true when nothing was open, so the screen may close
     */
    public boolean onBackPressed() {
        if (emojiconMenuContainer.getVisibility() == VISIBLE || extendMenu.getVisibility() == VISIBLE) {
            emojiconMenuContainer.setVisibility(GONE);
            extendMenu.setVisibility(GONE);
            return false;
        }
        return true;
    }

    private void toggle(View shown, View other) {
        other.setVisibility(GONE);
        shown.setVisibility(shown.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /**
     * Text to send from the primary menu.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    /**
     * A click on an extend menu item.
     */
    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }
}
