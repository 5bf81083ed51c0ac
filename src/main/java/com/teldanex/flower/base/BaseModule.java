/*
 * Gives each data-layer subclass the server API object that RetrofitFactory.getServerAPIInstance
 * returns, taken when the object is created.
 */
package com.teldanex.flower.base;

import com.teldanex.flower.module.retrofit.IServerAPI;
import com.teldanex.flower.module.retrofit.RetrofitFactory;

/**
 * 数据层基类：子类通过serverAPI创建请求
 */
public class BaseModule {

    protected IServerAPI serverAPI = RetrofitFactory.getServerAPIInstance();
}
