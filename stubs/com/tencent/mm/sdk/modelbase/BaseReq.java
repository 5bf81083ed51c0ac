/*
 * Stand-in for the WeChat SDK's BaseReq: a request sent to WeChat through IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** 请求的唯一标识 */
    public String transaction;

    /**
     * @return ConstantsAPI中的命令类型
     */
    public abstract int getType();

    /**
     * @return 请求内容是否完整有效
     */
    public abstract boolean checkArgs();
}
