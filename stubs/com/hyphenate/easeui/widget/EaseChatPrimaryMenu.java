/*
 * Only a text box and a send button, unlike EaseUI's default primary menu, which also has emoji
 * and "more" buttons; this one never fires the two toggle callbacks.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for EaseUI's default primary menu, used when the app sets none: a text box and a send
 * button. Built in code.
 */
public class EaseChatPrimaryMenu extends EaseChatPrimaryMenuBase {

    private final EditText editText;

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        editText = new EditText(context);
        row.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (listener != null && !TextUtils.isEmpty(content)) {
                    editText.setText("");
                    listener.onSendBtnClicked(content);
                }
            }
        });
        row.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
