package com.dh.framework.manager;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the observers that parts register when their class loads, and starts them with the
 * application.
 */
public class InitManager {
    private static final List<CacheManager.Observer> observers = new CopyOnWriteArrayList<CacheManager.Observer>();

    public static void registerObserver(CacheManager.Observer observer) {
        observers.add(observer);
    }

    /** Runs every registered observer, in the order they registered. */
    public static void init(Context context) {
        for (CacheManager.Observer observer : observers) {
            observer.init(context);
        }
    }
}
