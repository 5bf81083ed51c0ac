/*
 * Callbacks for replying to banter in a simple chat: success, failure, and a Context.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.SimpleBackInfo;

public interface ISimpleChatView {
    void showReplyBanterSuccess(SimpleBackInfo data);
    void onFailure();
    Context getCon();
}
