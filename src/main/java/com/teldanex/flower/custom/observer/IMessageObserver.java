package com.teldanex.flower.custom.observer;

/**
 * 观察者，这里是为了给观察者模式更好的理解...
 */
public interface IMessageObserver {
    /**
     * 刷新消息
     */
    void updateRefreshMessages();

}
