/*
 * Stand-in for the Weibo SDK's BaseResponse: Weibo's answer to a share, with a
 * WBConstants.ErrorCode result.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;
    public String errMsg;
    public String transaction;
}
