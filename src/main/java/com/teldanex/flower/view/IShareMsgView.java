/*
 * Callbacks delivering the current and history message lists, the clear result, and a Context.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.MessageBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;

public interface IShareMsgView {
    void showMessageList(MessageBackInfo data);
    void showHistoryMessageList(MessageBackInfo data);
    void showClearSuccess(SimpleBackInfo data);
    Context getCon();
}
