/*
 * Stand-in for the Weibo SDK's SendMultiMessageToWeiboRequest: a share of text and picture.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {

    public WeiboMultiMessage multiMessage;

    public SendMultiMessageToWeiboRequest() {
    }

    @Override
    boolean checkArgs() {
        return multiMessage != null && multiMessage.checkArgs();
    }
}
