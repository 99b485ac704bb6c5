/*
 * Sends the pay module's network requests through RxJava and ties them to the lifecycle of a
 * PayBaseActivity. Subclasses build encrypted parameters with getRequestMap and pass the API's
 * observable and their subscriber to call. call cancels any earlier request stored under the same
 * key, records the new subscriber weakly, and subscribes on a background executor with results
 * delivered on the main thread. onDestroy cancels and cleans up every subscriber still held.
 */
package com.uh.rdsp.ui.pay.domain.rxjava;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.soundcloud.lightcycle.DefaultActivityLightCycle;
import com.uh.rdsp.base.PayBaseActivity;
import com.uh.rdsp.domain.executor.JobExecutor;
import com.uh.rdsp.ui.pay.data.cloud.rxjava.RxJavaPayApi;
import com.uh.rdsp.ui.pay.data.cloud.rxjava.RxJavaPayApiImpl;
import com.uh.rdsp.ui.pay.data.cloud.rxjava.subscriber.ShowDialogSubscriber;
import com.uh.rdsp.rx.rxjava.OperatorSynchronousUnsubscribe;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.DecipherEncryptUtil;
import com.uh.rdsp.util.MD5;
import com.uh.rdsp.util.MethodUtil;
import com.uh.rdsp.util.NullUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求数据的业务逻辑类
 */
public abstract class RxJavaPayRequestBaseController extends DefaultActivityLightCycle<PayBaseActivity> implements RxJavaPayUseCase {
    private static final String TAG = RxJavaPayRequestBaseController.class.getSimpleName();

    /**
     * Holds at most one subscriber per key. The weak references let a finished subscriber be
     * collected; get() then returns null and the cleanup loops skip it.
     */
    private final ArrayMap<String, WeakReference<Subscriber>> subscriberMap = new ArrayMap<>();
    protected final RxJavaPayApi payApi = RxJavaPayApiImpl.getInstance();

    /**
     * Dialog subscribers get onPreCall before any cancellation or subscription, so this step runs
     * even when the new request replaces an earlier one.
     */
    protected final <T> void call(@NonNull Observable<T> observable, @NonNull Subscriber<T> subscriber) {
        if (subscriber instanceof ShowDialogSubscriber) {
            ((ShowDialogSubscriber) subscriber).onPreCall();
        }
        //固定了方法名, 防止多余的调用
        DebugLog.debug(TAG, "getParentMethodName = " + MethodUtil.getParentMethodName());
        // The key is whatever MethodUtil.getParentMethodName() returns from inside call; two
        // requests that yield the same key cancel each other, and the newest wins.
        processCall(MethodUtil.getParentMethodName(), observable, subscriber);
    }

    private <T> void processCall(@NonNull String key, @NonNull Observable<T> observable, @NonNull Subscriber<T> subscriber) {
        NullUtil.checkNotNull(key, "key cannot be null");

        // A previous subscriber under this key that is still subscribed is unsubscribed, so its
        // late result is dropped. A dialog subscriber is cleaned up even if it had already
        // unsubscribed.
        if (subscriberMap.containsKey(key)) {
            WeakReference<Subscriber> lastSubscriber = subscriberMap.get(key);
            if (lastSubscriber != null) {
                Subscriber tempSubscriber = lastSubscriber.get();
                if (tempSubscriber != null && !tempSubscriber.isUnsubscribed()) {
                    MyLogger.showLogWithLineNum(Log.INFO, "processCall - Unsubscribe subscription last call - " + tempSubscriber.toString());
                    //取消订阅上次的请求, 放弃上次请求返回的数据
                    tempSubscriber.unsubscribe();
                }
                //如果对话框未关闭则在这里结束
                if (tempSubscriber instanceof ShowDialogSubscriber) {
                    MyLogger.showLogWithLineNum(Log.INFO, "processCall - clean up last call - " + tempSubscriber.toString());
                    ((ShowDialogSubscriber) tempSubscriber).cleanUp();
                }
            }
        }
        subscriberMap.put(key, new WeakReference<Subscriber>(subscriber));

        // Work is subscribed on the JobExecutor pool and observed on the Android main thread. The
        // lifted operator sits after observeOn, so it wraps the subscriber that receives the
        // main-thread callbacks.
        observable
                .subscribeOn(Schedulers.from(JobExecutor.getInstance()))
                .observeOn(AndroidSchedulers.mainThread())
                //重要 - 使对象状态的维护(主要是订阅者实例的创建和销毁)同步执行
                .lift(new OperatorSynchronousUnsubscribe<T>())
                .subscribe(subscriber);
        MyLogger.showLogWithLineNum(Log.DEBUG, "====================== processCall end ======================== subscriber.toString() = " + subscriber.toString());
    }

    @Override
    public void onCreate(PayBaseActivity baseActivity, Bundle savedInstanceState) {
        super.onCreate(baseActivity, savedInstanceState);

    }

    @Override
    public void onDestroy(PayBaseActivity baseActivity) {
        // Applies the same cancel-and-clean steps as processCall to every key, skipping entries
        // whose subscriber was already collected.
        for (ArrayMap.Entry<String, WeakReference<Subscriber>> entry : subscriberMap.entrySet()) {
            WeakReference<Subscriber> subscriberRef = entry.getValue();
            if (subscriberRef != null) {
                Subscriber subscriber = subscriberRef.get();
                if (subscriber != null && !subscriber.isUnsubscribed()) {
                    MyLogger.showLogWithLineNum(Log.INFO, "onDestroy - Unsubscribe subscription old call - " + subscriber.toString());
                    subscriber.unsubscribe();
                }
                //如果对话框未关闭则在这里结束
                if (subscriber instanceof ShowDialogSubscriber) {
                    MyLogger.showLogWithLineNum(Log.INFO, "onDestroy - clean up old call - " + subscriber.toString());
                    ((ShowDialogSubscriber) subscriber).cleanUp();
                }
            }
        }
        // Clearing before super.onDestroy drops every stored reference, so a later call starts
        // with an empty map.
        subscriberMap.clear();
        MyLogger.showLogWithLineNum(Log.DEBUG, "====================== onDestroy ========================");
        super.onDestroy(baseActivity);
    }

    /**
     * 处理网络请求参数
     */
    protected final Map<String, String> getRequestMap(String bodyParams) {
        // Returns null instead of throwing when building or encrypting fails, so callers receive
        // null and pass it on as the request map.
        Map<String, String> map = null;
        try {
            map = new ArrayMap<>();
            //这里直接调用加密工具类传递此json进行加密即可
            String headParams = buildHeadJson();
            // The finished map has three entries: head and body, each encrypted separately, and
            // the plain flag newtype set to 1.
            map.put("head", DecipherEncryptUtil.encrypt(headParams));
            map.put("body", DecipherEncryptUtil.encrypt(bodyParams));
            MyLogger.showLogWithLineNum(Log.DEBUG, bodyParams);

            map.put("newtype", "1");

        } catch (Exception e) {
            e.printStackTrace();
            map = null;
        }
        return map;
    }

    private String buildHeadJson() throws Exception {
        JSONObject head = new JSONObject();

        // One timestamp string feeds both the token source and the time field, so the two always
        // agree.
        String mTime = Long.toString(System.currentTimeMillis());
        String md5TokenSource = "YOUR_TOKEN_SECRET" + "YOUR_FROM_TYPE" + mTime;
        head.put("token", MD5.GetMD5Code(md5TokenSource));
        // 软件版本号
        head.put("version", "1.6.0");
        // 流水号
        head.put("sessionid", "1");
        // 随机数
        head.put("uuid", UUID.randomUUID());
        // 客户端类型
        head.put("fromtype", "YOUR_FROM_TYPE");
        // 当前时间
        head.put("time", mTime);

        return head.toString();
    }
}
