/*
 * Callbacks for a private chat: contact deletion success, failure, and a Context.
 */
package com.teldanex.flower.view;

import android.content.Context;

public interface IPrivateChatView {

    void showDeleteContactSuccess();

    void onFailure();

    Context getCon();
}
