/*
 * Stand-in for Umeng push's UTrack: only its callback type, which reports the outcome of alias
 * calls on PushAgent.
 */
package com.umeng.message;

public final class UTrack {

    private UTrack() {
    }

    public interface ICallBack {
        /**
         * @param isSuccess 是否成功
         * @param message   结果说明
         */
        void onMessage(boolean isSuccess, String message);
    }
}
