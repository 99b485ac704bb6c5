/*
 * Subclasses implement only onClick; errors are just printed and completion is ignored, so a
 * subscriber gives no other signal.
 */
package com.uh.rdsp.util;

import rx.Subscriber;

/**
 * 点击事件订阅（RxBinding 的 clicks）：每次事件调用 onClick
 */
public abstract class EventSubscriber extends Subscriber<Void> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Void aVoid) {
        onClick();
    }

    public abstract void onClick();
}
