/*
 * Handles string responses holding a JSON object whose head and body fields are encrypted: it
 * decrypts both, rejects an empty body and passes them to onResponseSuccess. Any failure, of the
 * request or of this processing, goes to processException, which toasts a message only when the
 * subclass returns a Context. doOnFinallyBlock runs once per response: with false before failure
 * handling, and with true after success handling.
 */
package com.uh.rdsp.able.net.callback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.data.remote.subscriber.exception.UserCancelCallOnPressedBackKeyException;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.DecipherEncryptUtil;
import com.uh.rdsp.util.UIUtil;

import org.json.JSONObject;

public abstract class AbsResponseCallback implements PureResponseCallback<String> {

    private static final String TAG = AbsResponseCallback.class.getSimpleName();

    /**
     * Package-private, so only classes in this package can extend it directly.
     */
    AbsResponseCallback() {
    }

    @Override
    public void onFailure(Throwable e) {
        doOnFinallyBlock(false);
        processException(false, e);
    }

    @Override
    public void onSuccess(String payload) {
        try {
            JSONObject resp = new JSONObject(payload);
            String sHead = DecipherEncryptUtil.decrypt(resp.getString("head"));
            String sBody = DecipherEncryptUtil.decrypt(resp.getString("body"));

            DebugLog.debug(TAG, "================= onResponse after decrypt =================");
            DebugLog.debug(TAG, "headString  = " + sHead);
            DebugLog.debug(TAG, "bodyString  = " + sBody);

            // An empty body reaches processException(true, ...) with a non-empty message, so when
            // a Context is returned it is logged and toasted as bodyString is empty!.
            if (TextUtils.isEmpty(sBody)) {
                throw new IllegalArgumentException("bodyString is empty!");
            }

            onResponseSuccess(sHead, sBody);
        } catch (Exception e) {
            processException(true, e);
            e.printStackTrace();
        } finally {
            doOnFinallyBlock(true);
        }
    }


    /**
     * Checks in order: IllegalStateException with a message, user cancel by back key, any other
     * message, then the generic text.
     */
    protected void processException(boolean isReqSuccess, Throwable t) {
        Object obj = onResponseException(isReqSuccess, t);
        if (obj instanceof Context) {
            Context context = ((Context) obj).getApplicationContext();
            if (t instanceof IllegalStateException && !TextUtils.isEmpty(t.getMessage())) {
                UIUtil.showToast(context, t.getMessage());
                return;
            }

            if (t instanceof UserCancelCallOnPressedBackKeyException) {
                UIUtil.showToast(context, R.string.you_canceled_wait);
                return;
            }

            if (t != null && !TextUtils.isEmpty(t.getMessage())) {
                MyLogger.showLogWithLineNum(Log.INFO, t.getMessage());
                UIUtil.showToast(context, t.getMessage());
                return;
            }
            UIUtil.showToast(context, R.string.sorry_something_is_wrong);
        }
    }

    public abstract Object onResponseException(boolean isReqSuccess, Throwable e);

    /**
     * Does nothing by default; an exception thrown from an override is handled like a decrypt or
     * parse failure.
     */
    public void onResponseSuccess(String header, String body) throws Exception {
    }

    /**
     * 请求网络成功、失败的时候，执行finally模块的代码
     *
     * @param isReqSuccess true means request success, false means
     *                     request failed
     */
    public void doOnFinallyBlock(boolean isReqSuccess) {
    }
}
