/*
 * Receives either the parsed response body or the failure of one request.
 */
package com.teldanex.flower.module.retrofit;

/**
 * 描述 请求服务器结果回调
 */
public interface IResponseCallback<T> {
    void onSuccess(T t);

    void onFailure(Throwable t);
}
