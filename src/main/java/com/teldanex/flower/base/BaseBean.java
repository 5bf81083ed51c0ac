/*
 * Holds the status code and message that server responses share, exposed through getters only.
 */
package com.teldanex.flower.base;

import java.io.Serializable;

/**
 * 接口返回数据的基类
 */
public class BaseBean implements Serializable {
    // 状态码 0 成功
    private int status;
    // 提示信息
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
