/*
 * Receives app messages, a failure signal and notice of a deleted contact, and supplies a Context
 * through getCon.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.AppMessagesBackInfo;

/**app消息*/

public interface IMessageView {

    void showMessages(AppMessagesBackInfo appMessagesBackInfo);

    Context getCon();

    void onFailure();

    void showDeleteContactSuccess();
}
