package com.teldanex.flower.custom.observer;

/**
 * 被观察者
 */
public interface IMessageObservered {

    //addObserver：注册观察者。即当有新的观察者到时，就把它加入到mList中。
    void addObserver(IMessageObserver messageObserver);

    //removeObserver：注销观察者。如果某个观察者不再需要得到通知，我们就将其移除。
    void removeObserver(IMessageObserver messageObserver);

    //notifyObservers：当被观察者有了更新，就通知所有观察者更新。
    void notifyObservers();

}
