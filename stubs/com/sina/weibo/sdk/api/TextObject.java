/*
 * Stand-in for the Weibo SDK's TextObject: the text of a Weibo share.
 */
package com.sina.weibo.sdk.api;

import android.text.TextUtils;

public class TextObject {

    private static final int MAX_TEXT_LENGTH = 1024;

    public String text;

    public TextObject() {
    }

    public boolean checkArgs() {
        return !TextUtils.isEmpty(text) && text.length() <= MAX_TEXT_LENGTH;
    }
}
