/*
 * Keeps an in-memory list of message observers per instance, and notifyObservers asks each one to
 * refresh its messages in registration order.
 */
package com.teldanex.flower.custom.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 被观察者
 */
public class MessageObserved implements IMessageObservered {

    //这里使用存储数据是List来做...
    List<IMessageObserver> mList = new ArrayList<>();

    /**
     * 注册观察者
     * @param messageObserver
     */
    @Override
    public void addObserver(IMessageObserver messageObserver) {
        // Null is ignored, so the notify loop never meets a null entry; the same observer added
        // twice is stored twice and notified twice.
        if (messageObserver != null) {
            mList.add(messageObserver);
        }
    }


    @Override
    public void removeObserver(IMessageObserver messageObserver) {
        // Removes only the first equal entry; removing an observer that was never added changes
        // nothing.
        mList.remove(messageObserver);
    }

    /**
     * 通知观察
     */
    @Override
    public void notifyObservers() {
        for (IMessageObserver iMessageObserver : mList) {
            iMessageObserver.updateRefreshMessages();
        }
    }
}
