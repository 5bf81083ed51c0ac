/*
 * Subject side of the push-message pattern: listeners register, unregister, and each receives the
 * given PushMessage when notified.
 */
package com.teldanex.flower.custom.observer;

import com.teldanex.flower.module.bean.PushMessage;

public interface IUmengPushObservered {

    public void addObserver(IUmengPushObserver o);

    public void removeObserver(IUmengPushObserver o);

    public void notifyObservers(PushMessage pushMessage);
}
