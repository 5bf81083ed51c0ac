package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * Stand-in for EaseUI's default chat row: a plain text bubble, on the left for received messages
 * and on the right for sent ones; pictures show as "[图片]", failed sends are marked. Built in code.
 */
public class EaseChatRowText extends EaseChatRow {

    private TextView contentView;
    private TextView failedView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        int padding = dp(8);
        setPadding(padding, padding / 2, padding, padding / 2);
        setGravity(message.direct() == EMMessage.Direct.RECEIVE ? Gravity.START : Gravity.END);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.BLACK);
        contentView.setBackgroundColor(message.direct() == EMMessage.Direct.RECEIVE ? Color.WHITE : 0xFFA0E75A);
        contentView.setPadding(padding, padding, padding, padding);
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        failedView = new TextView(context);
        failedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        failedView.setTextColor(Color.RED);
        failedView.setText("发送失败");
        addView(failedView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFindViewById() {
        // The views are made in onInflateView; here they only get their limits.
        contentView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 2 / 3);
    }

    @Override
    protected void onUpdateView() {
        failedView.setVisibility(message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
    }

    @Override
    protected void onSetUpView() {
        if (message.getType() == EMMessage.Type.TXT) {
            contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
        } else {
            contentView.setText("[图片]");
        }
        onUpdateView();
    }

    @Override
    protected void onBubbleClick() {
        // A plain text bubble has nothing to open.
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
