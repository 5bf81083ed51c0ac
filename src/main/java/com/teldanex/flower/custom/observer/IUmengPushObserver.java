/*
 * Callback contract through which one push message is handed to each registered listener.
 */
package com.teldanex.flower.custom.observer;

import com.teldanex.flower.module.bean.PushMessage;

/**
 * 接口
 */
public interface IUmengPushObserver {
    public void update(PushMessage pushMessage);
}
