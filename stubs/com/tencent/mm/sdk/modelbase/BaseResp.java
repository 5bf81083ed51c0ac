/*
 * Stand-in for the WeChat SDK's BaseResp: WeChat's answer to a request, handed to
 * IWXAPIEventHandler.onResp by IWXAPI.handleIntent.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    /**
     * @return ConstantsAPI中的命令类型
     */
    public abstract int getType();
}
