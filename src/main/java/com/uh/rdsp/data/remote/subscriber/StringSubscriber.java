/*
 * Forwards a String request's onNext and onError to an AbsResponseCallback, writing a debug log
 * for each event and showing no dialog; onCompleted only logs. cleanUp clears the callback, after
 * which the null checks silently drop further results.
 */
package com.uh.rdsp.data.remote.subscriber;

import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.rdsp.able.net.ISubscriberClean;
import com.uh.rdsp.able.net.callback.AbsResponseCallback;

import rx.Subscriber;

/**
 * 描   述：String接口回调装饰者，无Dialog加载
 */
public class StringSubscriber extends Subscriber<String> implements ISubscriberClean {

    /**
     * May be null after cleanUp; every use checks it first.
     */
    private AbsResponseCallback callback;

    public StringSubscriber(AbsResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        MyLogger.showLogWithLineNum(Log.DEBUG, this.toString() + "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        MyLogger.showLogWithLineNum(Log.DEBUG, this.toString() + "onError");
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    @Override
    public void onNext(String t) {
        MyLogger.showLogWithLineNum(Log.DEBUG, this.toString() + "onNext");
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    @Override
    public void cleanUp() {
        this.callback = null;
    }
}
