/*
 * Stand-in for the Weibo SDK's IWeiboHandler: Response is implemented by the activities that
 * receive Weibo's answer to a share.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
