/*
 * Stand-in for the WeChat SDK's ConstantsAPI: the command types that BaseReq / BaseResp report
 * from getType().
 */
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {

    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
}
