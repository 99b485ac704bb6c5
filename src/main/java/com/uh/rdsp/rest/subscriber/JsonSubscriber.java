/*
 * Observer for responses kept as raw Gson JsonObject, with the same progress-dialog lifecycle as
 * the other subscribers. onNext reads the code and msg fields itself and calls onFinallyProcess,
 * then either onSuccess with the whole object or three failure hooks in turn. An optional
 * RequestFailListener hears only about transport failures.
 */
package com.uh.rdsp.rest.subscriber;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.uh.rdsp.util.UIUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class JsonSubscriber implements Observer<JsonObject> {

    private final String defaultErrorMsg = "请求失败";

    private Context context;
    private boolean showProgress;
    /**
     * Null unless one of the two constructors taking a listener is used; each use checks for null.
     */
    private RequestFailListener failListener;

    private CBDialogBuilder dialog;

    public JsonSubscriber(Context context) {
        this.context = context;
        showProgress = false;
    }

    public JsonSubscriber(Context context, RequestFailListener failListener) {
        this.context = context;
        showProgress = false;
        this.failListener = failListener;
    }

    public JsonSubscriber(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }

    public JsonSubscriber(Context context, boolean showProgress, RequestFailListener failListener) {
        this.context = context;
        this.showProgress = showProgress;
        this.failListener = failListener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showProgress) {
            if (dialog == null) {
                dialog = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS, false, 0.4f, 0.5f);
            }
            dialog.setCancelable(true);
            dialog.setTouchOutSideCancelable(false);
            dialog.showCancelButton(true);
            dialog.setMessage("正在加载请稍后...");
            dialog.create().show();
        }
    }

    @Override
    public void onComplete() {
        try {
            if (dialog != null) {
                dialog.close();
                dialog = null;
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onError(Throwable e) {
        try {
            if (dialog != null) {
                dialog.close();
                dialog = null;
            }
        } catch (Exception E) {

        }
        // A transport failure toasts the default message, then gives the listener code 0 and the
        // throwable's message, which may be null.
        e.printStackTrace();
        onError(defaultErrorMsg);
        if (failListener != null) {
            failListener.onFail(0, e.getMessage());
        }
    }

    @Override
    public void onNext(JsonObject jsonObject) {
        if (jsonObject == null) {
            onError(defaultErrorMsg);
        } else {
            // A missing code stays -1, so a response without it is treated as a failure.
            int code = -1;
            if (jsonObject.has("code")) {
                code = jsonObject.get("code").getAsInt();
            }
            // Falls back to the default message when msg is absent or JSON null.
            String msg = defaultErrorMsg;
            if (jsonObject.has("msg") && !jsonObject.get("msg").isJsonNull()) {
                msg = jsonObject.get("msg").getAsString();
            }
            // Runs before the branch on success and failure alike: {"code":1,"msg":"ok"} gives
            // onFinallyProcess("ok") and then onSuccess.
            onFinallyProcess(msg);
            if (code == 1) {
                onSuccess(jsonObject);
            } else {
                // On failure the toast comes first, then the code-aware hook (empty by default),
                // then the whole object is logged.
                onError(msg);
                onError(code, msg, jsonObject);
                onError(jsonObject);
            }
        }
    }

    public abstract void onSuccess(JsonObject jsonObject);

    public void onFinallyProcess(String msg) {

    }

    public void onError(String msg) {
        UIUtil.showToast(context, msg);
    }

    ;

    public void onError(int code, String msg, JsonObject jsonObject) {

    }

    ;

    public void onError(JsonObject jsonObject) {
        MyLogger.showLogWithLineNum(Log.WARN, jsonObject.toString());

    }
}
