/*
 * Turns an encrypted server reply into subscriber callbacks. onNext parses the JSON envelope,
 * decrypts its head and body, and passes the data to onResponseSuccessful. With isProcessResult
 * on, the body is read as a code/msg/result object and only code "1" succeeds; otherwise the whole
 * decrypted body is delivered. Stream errors and processing exceptions both go through
 * showErrorToast, which asks onResponseException whether to toast and picks the text from the
 * exception type. doOnResponseSuccessfulFinallyBlock follows every onNext.
 */
package com.uh.rdsp.ui.pay.data.cloud.rxjava.subscriber;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.data.remote.subscriber.exception.UserCancelCallOnPressedBackKeyException;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.DecipherEncryptUtil;
import com.uh.rdsp.util.UIUtil;

import org.json.JSONObject;

import rx.Subscriber;

public abstract class CustomSubscriber extends Subscriber<String> {

    private static final String logTag = CustomSubscriber.class.getSimpleName();

    public CustomSubscriber() {
    }

    /**
     * 处理解密后的响应数据
     *
     * @throws Exception caught by onNext and passed to onResponseException.
     */
    public abstract void onResponseSuccessful(String bodyString) throws Exception;

    /**
     * 注意：如果上面的函数执行成功，该方法会被调用；否则，该方法不会被调用
     *
     * @throws Exception caught by onNext and passed to onResponseException.
     */
    public void onResponseSuccessful(String headString, String bodyString) throws Exception {}

    // Called on errors; decodeFailed is true when processing the response failed.
    // Return true to show the default error toast.
    public abstract boolean onResponseException(boolean decodeFailed, @Nullable Throwable throwable);

    // Always called after onNext has processed the response, whether it succeeded or not.
    public void doOnResponseSuccessfulFinallyBlock() {
    }

    /**
     * Returns null here, so showErrorToast shows nothing unless a subclass supplies a context, as
     * ShowDialogSubscriber does.
     */
    protected Context getContext() {
        return null;
    }

    @Override
    public void onCompleted() {
        DebugLog.info(logTag, "================= onCompleted isUnsubscribed = " + isUnsubscribed() + " =================");

    }

    @Override
    public void onError(Throwable e) {
        DebugLog.info(logTag, "================= onError isUnsubscribed = " + isUnsubscribed() + " =================");

        // decodeFailed is false because the failure came from the stream, not from processing a
        // response.
        showErrorToast(false, e);
    }

    @Override
    public void onNext(String undecodedResponse) {
        DebugLog.info(logTag, "================= onNext isUnsubscribed = " + isUnsubscribed() + " =================");

        try {
            // deserialize Json string
            JSONObject jsonObject = new JSONObject(undecodedResponse);
            // getString throws when "head" or "body" is missing; the catch below then reports it
            // with decodeFailed true.
            String undecodedHeadString = jsonObject.getString("head");
            String undecodedBodyString = jsonObject.getString("body");

            // decrypt head and body string
            String headString = DecipherEncryptUtil.decrypt(undecodedHeadString);
            String bodyString = DecipherEncryptUtil.decrypt(undecodedBodyString);

            DebugLog.debug(logTag, "================= onResponse after decrypt =================");
            DebugLog.debug(logTag, "headString  = " + headString);
            DebugLog.debug(logTag, "bodyString  = " + bodyString);

            // start process real data string
            if (isProcessResult()) {
                JSONObject bodyObj = new JSONObject(bodyString);
                // Example: a body of {"code":"1","result":"x"} delivers "x", while
                // {"code":"0","msg":"m"} throws an IllegalStateException carrying "m".
                String code = bodyObj.getString("code");
                if (isResultSuccess(code)) {
                    String resultData = bodyObj.getString("result");
                    // An empty result counts as a failure even when code is "1".
                    if (TextUtils.isEmpty(resultData)) {
                        throw new IllegalArgumentException("result in bodyString is empty!");
                    }

                    onResponseSuccessful(resultData);
                    // The two-argument overload runs only if the one-argument overload returned
                    // without throwing.
                    onResponseSuccessful(headString, resultData);
                } else {
                    throw new IllegalStateException(bodyObj.getString("msg"));
                }
            } else {
                if (TextUtils.isEmpty(bodyString)) {
                    throw new IllegalArgumentException("bodyString is empty!");
                }

                onResponseSuccessful(bodyString);
                onResponseSuccessful(headString, bodyString);
            }
        } catch (Exception e) {
            // The catch also takes exceptions thrown by a subclass's onResponseSuccessful, so
            // those reach onResponseException with decodeFailed true.
            e.printStackTrace();
            showErrorToast(true, e);
        } finally {
            // Runs after success and after failure, once any error toast has been handled.
            doOnResponseSuccessfulFinallyBlock();
        }
    }

    protected boolean isResultSuccess(String code) {
        // Only the exact string "1" succeeds; null, "01" or "0" all count as failure.
        if ("1".equals(code)) {
            return true;
        }
        return false;
    }

    /**
     * 子类是否要处理订单的返回结果码:{"code":"xxx"}
     */
    protected boolean isProcessResult() {
        // The default of false passes the decrypted body through without checking any code.
        return false;
    }

    private void showErrorToast(boolean decodeFailed, @Nullable Throwable e) {
        // onResponseException is always called; its return value only decides whether a toast
        // follows.
        if (onResponseException(decodeFailed, e)) {
            Context context = getContext();
            if (context == null)
                return;

            // onNext throws IllegalStateException for a non-success code, so the server's msg is
            // shown as it is; an empty msg falls through to the generic text.
            if ((e instanceof IllegalStateException) && !TextUtils.isEmpty(e.getMessage())) {
                UIUtil.showToast(getContext(), e.getMessage());
            } else if (e instanceof UserCancelCallOnPressedBackKeyException) {
                UIUtil.showToast(getContext(), R.string.you_canceled_wait);
            } else if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                MyLogger.showLogWithLineNum(Log.INFO, e.getMessage());
                UIUtil.showToast(getContext(), e.getMessage());
            } else {
                UIUtil.showToast(getContext(), R.string.sorry_something_is_wrong);
            }
        }
    }
}
