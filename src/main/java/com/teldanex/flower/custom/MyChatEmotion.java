/*
 * Emoji menu for the chat input: it inflates its own layout and puts an EmotionFragment into that
 * layout's container. The Context must be a FragmentActivity for the one-argument constructor and
 * a FrameActivity for the others, or the cast throws ClassCastException.
 */
package com.teldanex.flower.custom;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.teldanex.flower.R;
import com.teldanex.flower.view.Fragment.EmotionFragment;
import com.teldanex.flower.view.activity.FrameActivity;

public class MyChatEmotion extends EaseEmojiconMenuBase{

    private FragmentActivity mActivity;

    public MyChatEmotion(Context context) {
        super(context);
        mActivity = (FragmentActivity) context;
        init(context);
    }

    public MyChatEmotion(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mActivity = (FrameActivity) context;
        init(context);
    }

    public MyChatEmotion(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (FrameActivity) context;
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated first so rl_container is part of this view before the fragment
        // transaction is committed; commit runs asynchronously on the main thread.
        LayoutInflater.from(context).inflate(R.layout.my_chat_emotion, this);
        mActivity.getSupportFragmentManager().beginTransaction().add(R.id.rl_container,new EmotionFragment())
                .commit();
    }
}
