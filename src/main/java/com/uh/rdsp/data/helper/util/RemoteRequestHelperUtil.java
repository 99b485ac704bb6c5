/*
 * Builds encrypted request parameters and subscribes RxJava request observables to subscribers
 * that wrap the callbacks, keeping at most one tracked subscriber per key. request picks a
 * subscriber type from the callback's class and opens a loading dialog for the dialog kinds. It
 * then passes a key from MethodUtil.getParentParentMethodName() to processCall. processCall tears
 * down the previous subscriber under that key, stores the new one weakly, and subscribes it off
 * the main thread, with results delivered on the Android main thread. cleanUp tears down every
 * tracked subscriber and empties the map.
 */
package com.uh.rdsp.data.helper.util;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.rdsp.able.net.IShowDialog;
import com.uh.rdsp.able.net.ISubscriberClean;
import com.uh.rdsp.able.net.callback.AbsResponseCallback;
import com.uh.rdsp.able.net.callback.PureResponseCallback;
import com.uh.rdsp.able.net.callback.showdialog.AbsShowDialogResponseCallback;
import com.uh.rdsp.able.net.callback.showdialog.pure.ShowDialogPureResponseCallback;
import com.uh.rdsp.data.remote.subscriber.ShowDialogStringSubscriber;
import com.uh.rdsp.data.remote.subscriber.StringSubscriber;
import com.uh.rdsp.data.remote.subscriber.pure.PureSubscriber;
import com.uh.rdsp.data.remote.subscriber.pure.ShowDialogPureSubscriber;
import com.uh.rdsp.domain.executor.JobExecutor;
import com.uh.rdsp.net.util.NetRequestUtil;
import com.uh.rdsp.rx.rxjava.OperatorSynchronousUnsubscribe;
import com.uh.rdsp.util.DecipherEncryptUtil;
import com.uh.rdsp.util.MethodUtil;
import com.uh.rdsp.util.NullUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Remote请求帮助类.
 */

public final class RemoteRequestHelperUtil {

    /**
     * Maps a call key to its latest subscriber. Once a weak reference is cleared, get() returns
     * null and teardown skips that entry.
     */
    private final ArrayMap<String, WeakReference<Subscriber>> subscriberRefs = new ArrayMap<>();

    /**
     * Each call gives a new instance with its own empty map, so keys and cleanUp are scoped to
     * whoever holds that instance.
     */
    public static RemoteRequestHelperUtil newInstance() {
        return new RemoteRequestHelperUtil();
    }

    private RemoteRequestHelperUtil(){

    }

    /**
     * Returns a three-entry map: head from NetRequestUtil.fromJsonHead() and body from
     * requestContent, both encrypted with DecipherEncryptUtil, plus a fixed newtype entry. Any
     * exception while building yields null rather than a partial map.
     */
    public final Map<String, String> getRequestMap(String requestContent){
        Map<String, String> params = null;
        try {
            params = new ArrayMap<>();
            params.put("head", DecipherEncryptUtil.encrypt(NetRequestUtil.fromJsonHead()));
            params.put("body", DecipherEncryptUtil.encrypt(requestContent));
            // Logs the request content before encryption.
            MyLogger.showLogWithLineNum(Log.DEBUG, requestContent);
            params.put("newtype", "1");
        } catch (Exception e) {
            e.printStackTrace();
            params = null;
        }

        return params;
    }

//    ======================================================== request 请求方法 ========================================================

    public <T> void request(@NonNull Observable<T> requestObservable, @NonNull final PureResponseCallback<T> callback) {
        NullUtil.checkNotNull(callback, "callback cannot be null.");

        // 处理异步请求回调.
        Subscriber subscriber;
        // Branches are tested in this order, so a callback matching several of these types takes
        // the first match, and any other PureResponseCallback gets a PureSubscriber. Dialog
        // subscribers get onPreCall at once, before the request is subscribed.
        if (callback instanceof AbsShowDialogResponseCallback) {
            subscriber = new ShowDialogStringSubscriber((AbsShowDialogResponseCallback) callback);
            ((IShowDialog)subscriber).onPreCall();
        } else if (callback instanceof AbsResponseCallback) {
            subscriber = new StringSubscriber((AbsResponseCallback) callback);
        } else if (callback instanceof ShowDialogPureResponseCallback){
            subscriber = new ShowDialogPureSubscriber<>((ShowDialogPureResponseCallback) callback);
            ((IShowDialog)subscriber).onPreCall();
        } else {
            subscriber = new PureSubscriber<>(callback);
        }

        MyLogger.showLogWithLineNum(Log.VERBOSE, "getParentParentMethodName = " + MethodUtil.getParentParentMethodName());

        // This key decides which earlier request is cancelled: if two requests yield the same
        // name, the second tears down the first.
        processCall(MethodUtil.getParentParentMethodName(), requestObservable, subscriber);
    }

    /**
     * Works like the two-argument overload, but loadingDialogCancelable is handed only to the two
     * dialog subscribers; the other branches ignore it.
     */
    public <T> void request(boolean loadingDialogCancelable, @NonNull Observable<T> requestObservable, @NonNull final PureResponseCallback<T> callback) {
        NullUtil.checkNotNull(callback, "callback cannot be null.");

        // 处理异步请求回调.
        Subscriber subscriber;
        if (callback instanceof AbsShowDialogResponseCallback) {
            subscriber = new ShowDialogStringSubscriber((AbsShowDialogResponseCallback) callback, loadingDialogCancelable);
            ((IShowDialog)subscriber).onPreCall();
        } else if (callback instanceof AbsResponseCallback) {
            subscriber = new StringSubscriber((AbsResponseCallback) callback);
        } else if (callback instanceof ShowDialogPureResponseCallback){
            subscriber = new ShowDialogPureSubscriber<>((ShowDialogPureResponseCallback) callback, loadingDialogCancelable);
            ((IShowDialog)subscriber).onPreCall();
        } else {
            subscriber = new PureSubscriber<>(callback);
        }

        MyLogger.showLogWithLineNum(Log.VERBOSE, "getParentParentMethodName = " + MethodUtil.getParentParentMethodName());

        processCall(MethodUtil.getParentParentMethodName(), requestObservable, subscriber);
    }

    /**
     * @param key 同一key下上一次的订阅会先被取消
     */
    private <T> void processCall(@NonNull String key, @NonNull Observable<T> requestObservable, @NonNull Subscriber<T> subscriber) {
        NullUtil.checkNotNull(key, "key cannot be null");

        // Unsubscribes the old subscriber only if it is still active. Its own cleanUp and dialog
        // teardown then run even if it had already unsubscribed, and all three are skipped when
        // the weak reference was cleared.
        if (subscriberRefs.containsKey(key)) {
            WeakReference<Subscriber> subscriptionOldRef = subscriberRefs.get(key);
            if (subscriptionOldRef != null) {
                Subscriber oldSubscriber = subscriptionOldRef.get();
                if (oldSubscriber != null && !oldSubscriber.isUnsubscribed()) {
                    MyLogger.showLogWithLineNum(Log.INFO, "processCall - Unsubscribe subscription last call - " + oldSubscriber.toString());
                    oldSubscriber.unsubscribe();
                }
                if (oldSubscriber instanceof ISubscriberClean
                        ) {
                    ((ISubscriberClean)oldSubscriber).cleanUp();
                }
                if (oldSubscriber instanceof IShowDialog) {
                    MyLogger.showLogWithLineNum(Log.INFO, "processCall - tryCancelDialogAndCleanUp last call - " + oldSubscriber.toString());
                    ((IShowDialog)oldSubscriber).tryCancelDialogAndCleanUp();
                }
            }
        }

        // put replaces any previous entry, so the map holds one entry per distinct key.
        subscriberRefs.put(key, new WeakReference<>(subscriber));

        // The unsubscribe action captures only this string, not the subscriber itself.
        final String subscriberAddr = subscriber.toString();
        // Subscription work runs on the JobExecutor-backed scheduler and emissions switch to the
        // main thread. OperatorSynchronousUnsubscribe is lifted last, right before the subscriber.
        // subscribe returns at once, so processCall ends before any result arrives.
        requestObservable
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        MyLogger.showLogWithLineNum(Log.WARN, "Unsubscribing subscription subscriptionMemoryAddr = " + subscriberAddr);
                    }
                })
                .subscribeOn(Schedulers.from(JobExecutor.getInstance()))
                .observeOn(AndroidSchedulers.mainThread())
                .lift(new OperatorSynchronousUnsubscribe<T>())
                .subscribe(subscriber);

        MyLogger.showLogWithLineNum(Log.DEBUG, "====================== processCall end ========================");
    }

    /**
     * Applies the same teardown as processCall to every entry, then clears the map. A second call
     * finds nothing, and the instance can still take new requests afterwards.
     */
    public void cleanUp(){
        for ( Map.Entry<String, WeakReference<Subscriber>> item : subscriberRefs.entrySet()) {
            WeakReference<Subscriber> subscriptionOldRef = item.getValue();
            if (subscriptionOldRef != null) {
                Subscriber oldSubscriber = subscriptionOldRef.get();
                if (oldSubscriber != null && !oldSubscriber.isUnsubscribed()) {
                    MyLogger.showLogWithLineNum(Log.INFO, "onDestroy - Unsubscribe subscription old call - " + oldSubscriber.toString());
                    oldSubscriber.unsubscribe();
                }
                if (oldSubscriber instanceof ISubscriberClean
                        ) {
                    ((ISubscriberClean)oldSubscriber).cleanUp();
                }
                if (oldSubscriber instanceof IShowDialog) {
                    MyLogger.showLogWithLineNum(Log.INFO, "onDestroy - tryCancelDialogAndCleanUp old call - " + oldSubscriber.toString());
                    ((IShowDialog)oldSubscriber).tryCancelDialogAndCleanUp();
                }
            }
        }
        subscriberRefs.clear();
        MyLogger.showLogWithLineNum(Log.DEBUG, "====================== cleanUp ========================");
    }
}
