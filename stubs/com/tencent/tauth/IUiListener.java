/*
 * Stand-in for the QQ SDK's IUiListener: the outcome of a QQ login, user info or share call.
 * onComplete receives a JSONObject.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
