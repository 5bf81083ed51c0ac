/*
 * Sends the two gift-box requests used across screens: getting a chip, then opening a box with the
 * id from that result. Each call builds a new Request for the given context, passes it the API
 * call, and reports the outcome to the caller's callback.
 */
package com.teldanex.flower.base;

import android.content.Context;

import com.teldanex.flower.module.bean.ChipBackInfo;
import com.teldanex.flower.module.bean.OpenBoxBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;
import com.teldanex.flower.module.retrofit.RetrofitFactory;

/**
 * Presenter基类：碎片收集活动的两个请求，各界面共用
 */
public class BasePresenter {

    /**
     * 碎片收集 获取碎片
     */
    public void getChip(Context context, IResponseCallback<ChipBackInfo> callback) {
        new Request<ChipBackInfo>(context).requestServer(
                RetrofitFactory.getServerAPIInstance().getChip(), callback);
    }

    /**
     * 碎片收集 打开礼盒
     *
     * @param boxId 获取碎片时得到的礼盒id
     */
    public void openBox(Context context, int boxId, IResponseCallback<OpenBoxBackInfo> callback) {
        new Request<OpenBoxBackInfo>(context).requestServer(
                RetrofitFactory.getServerAPIInstance().openBox(boxId), callback);
    }
}
