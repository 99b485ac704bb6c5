/*
 * Sends encrypted pay requests and ties them to the host PayBaseActivity's lifecycle. Subclasses
 * build a Retrofit call from the map that getRequestMap returns, then hand it to call. call
 * registers dialog callbacks and enqueues the request, keyed by the method that issued it, so a
 * second request from the same method cancels the first one still in flight. When the activity is
 * destroyed, onDestroy cancels every tracked call, runs cleanUp on each registered
 * ShowDialogCallback and empties both collections. Only weak references are stored here.
 */
package com.uh.jiankangtaiyuan.home.pay.domain;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.soundcloud.lightcycle.DefaultActivityLightCycle;
import com.uh.rdsp.base.PayBaseActivity;
import com.uh.jiankangtaiyuan.home.pay.data.cloud.PayApi;
import com.uh.jiankangtaiyuan.home.pay.data.cloud.PayApiImpl;
import com.uh.jiankangtaiyuan.home.pay.data.cloud.callback.ShowDialogCallback;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.DecipherEncryptUtil;
import com.uh.rdsp.util.MD5;
import com.uh.rdsp.util.MethodUtil;
import com.uh.rdsp.util.NullUtil;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class PayRequestBaseController extends DefaultActivityLightCycle<PayBaseActivity>
        implements PayUseCase {

    private static final String logTag = PayRequestBaseController.class.getSimpleName();

    // Call 弱引用
    private final ArrayMap<String, WeakReference<Call>> pendingCalls = new ArrayMap<>();
    // ShowDialogCallback 弱引用
    private final List<WeakReference<Callback>> dialogCallbacks = new LinkedList<>();

    protected final PayApi payApi = PayApiImpl.getInstance();

    protected final <T> void call(@NonNull Call<T> call, @NonNull Callback<T> callback) {
        if (callback instanceof ShowDialogCallback) {
            ((ShowDialogCallback) callback).onPreCall(call);

            // Hold weak reference
            dialogCallbacks.add(new WeakReference<Callback>(callback));
        }

        DebugLog.debug(logTag, "getParentMethodName = " + MethodUtil.getParentMethodName());
        // The key comes from MethodUtil.getParentMethodName, taken inside call, so requests issued
        // from the same calling method share one slot in pendingCalls.
        enqueueCall(MethodUtil.getParentMethodName(), call, callback);
    }

    private <T> void enqueueCall(@NonNull String key, @NonNull Call<T> call, @NonNull Callback<T> callback) {
        NullUtil.checkNotNull(key, "key cannot be null");

        // Cancel previous call if exists
        if (pendingCalls.containsKey(key)) {
            // A reference whose call has been collected yields null and is skipped, and a call
            // that is already canceled is not canceled again.
            WeakReference<Call> cancelingCallRef = pendingCalls.get(key);
            if (cancelingCallRef != null) {
                Call cancelingCall = cancelingCallRef.get();
                if (cancelingCall != null && !cancelingCall.isCanceled()) {
                    cancelingCall.cancel();
                }
            }
        }

        // Hold weak reference
        pendingCalls.put(key, new WeakReference<>(call));
        // Because the call is stored before enqueue, a later request with the same key, or
        // onDestroy, can still cancel it while it runs.
        call.enqueue(callback);
    }

    @Override
    public void onCreate(PayBaseActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onDestroy(PayBaseActivity activity) {
        // Cancel all http calls
        for (ArrayMap.Entry<String, WeakReference<Call>> entry : pendingCalls.entrySet()) {
            WeakReference<Call> weakCallReference = entry.getValue();
            if (weakCallReference != null) {
                Call call = weakCallReference.get();
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }

        pendingCalls.clear();
        // Clean up all registered ShowDialogCallback
        for (WeakReference<Callback> weakCallbackRef : dialogCallbacks) {
            // A collected callback returns null, which fails instanceof, so only live
            // ShowDialogCallbacks get cleanUp.
            if (weakCallbackRef != null && weakCallbackRef.get() instanceof ShowDialogCallback) {
                ShowDialogCallback showDialogCallback = (ShowDialogCallback) weakCallbackRef.get();
                showDialogCallback.cleanUp();
            }
        }
        dialogCallbacks.clear();

        // super runs last, after all calls are canceled and all dialog callbacks are cleaned up.
        super.onDestroy(activity);
    }

    /**
     * 请求参数进行加密
     */
    protected final Map<String, String> getRequestMap(String bodyJSONString){
        // The result holds the encrypted head, the encrypted body and newtype "1". Any exception
        // while building the head or encrypting returns null rather than a partly filled map.
        ArrayMap<String,String> resultMap = null;
        try {
            resultMap = new ArrayMap<>();
            resultMap.put("head", DecipherEncryptUtil.encrypt(buildHeadJson()));
            String bodyString = DecipherEncryptUtil.encrypt(bodyJSONString);
            resultMap.put("body", bodyString);
            MyLogger.showLogWithLineNum(Log.DEBUG, bodyJSONString);
            resultMap.put("newtype","1");
        }catch(Exception e){
            e.printStackTrace();
            resultMap = null;
        }
        return resultMap;
    }

    /**
     * 获取http请求的头部信息
     */
    private String buildHeadJson() throws Exception {
        JSONObject headObj = new JSONObject();
        // One millisecond timestamp feeds both the token hash (fixed prefix + fromtype + time) and
        // the time field, so the token matches the time sent with it.
        String time = String.valueOf(System.currentTimeMillis());
        String token = MD5.GetMD5Code("APP_SECRET_PLACEHOLDER" + "UH_RDSP_TY_ANDROID" + time);
        headObj.put("token",token);
        headObj.put("version","1.6.0");
        headObj.put("sessionid","1");
        // A new random UUID is generated for every request head.
        headObj.put("uuid",UUID.randomUUID());
        headObj.put("fromtype","UH_RDSP_TY_ANDROID");
        headObj.put("time",time);
        return headObj.toString();
    }
}
