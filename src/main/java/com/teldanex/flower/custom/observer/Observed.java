/*
 * Process-wide registry of push listeners: callers add or remove an IUmengPushObserver, and
 * notifyObservers passes one PushMessage to every listener in the order added.
 */
package com.teldanex.flower.custom.observer;

import com.teldanex.flower.module.bean.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class Observed {

    /**
     * Static, so listeners stay registered until removed, independent of any instance.
     */
    private static List<IUmengPushObserver> list = new ArrayList<>();

    public static void addObserver(IUmengPushObserver o) {
        list.add(o);
    }

    public static void removeObserver(IUmengPushObserver o) {
        list.remove(o);
    }


    public static void notifyObservers(PushMessage pushMessage) {
        for (IUmengPushObserver iUmengPushObserver : list) {
            iUmengPushObserver.update(pushMessage);
        }
    }
}
