/*
 * Generic counterpart of StringSubscriber: forwards each typed onNext value and any onError to a
 * PureResponseCallback, logging every event, with no dialog. onCompleted only logs, and once
 * cleanUp clears the callback the null checks drop later results.
 */
package com.uh.rdsp.data.remote.subscriber.pure;

import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.rdsp.able.net.ISubscriberClean;
import com.uh.rdsp.able.net.callback.PureResponseCallback;

import rx.Subscriber;

/**
 * 描   述：纯数据接口回调装饰者，无Dialog加载
 */
public class PureSubscriber<T> extends Subscriber<T> implements ISubscriberClean {

    /**
     * Null after cleanUp; both handlers check it before use.
     */
    private PureResponseCallback<T> callback;

    public PureSubscriber(PureResponseCallback<T> callback) {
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
    public void onNext(T t) {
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
