/*
 * Stand-in for the Weibo SDK's BaseRequest: a request sent to Weibo through
 * IWeiboShareAPI.sendRequest.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

    /** 请求的唯一标识 */
    public String transaction;

    /**
     * @return 请求内容是否完整有效
     */
    abstract boolean checkArgs();
}
