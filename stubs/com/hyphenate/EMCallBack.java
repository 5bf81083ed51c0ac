package com.hyphenate;

/**
 * Stand-in for Easemob's EMCallBack: the outcome of an asynchronous call such as EMClient.login.
 */
public interface EMCallBack {

    void onSuccess();

    /**
     * @param code one of the EMError codes
     */
    void onError(int code, String message);

    void onProgress(int progress, String status);
}
