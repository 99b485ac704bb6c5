/*
 * A single EventBus whose post always delivers on the Android main thread; posts made from another
 * thread are queued to the main looper and delivered there later.
 */
package com.uh.jiankangtaiyuan.common.bus;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局事件总线
 *
 */
public class MainThreadBus extends EventBus {
    private static MainThreadBus instance;

    /**
     * Bound to the main looper, so each runnable posted here runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadBus(){}

    public static MainThreadBus getInstance() {
        // Created on the first call.
        if(instance == null)
            instance = new MainThreadBus();
        return instance;
    }

    @Override
    public void post(final Object event) {
        // EventBus delivers on the posting thread, so events from other threads go to the main
        // looper instead.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super reaches EventBus.post from inside the anonymous
                    // Runnable.
                    MainThreadBus.super.post(event);
                }
            });
        }
    }
}
