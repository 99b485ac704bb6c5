/*
 * Observer for JsonObject responses that hands subclasses only the msg text. It shares the
 * progress-dialog lifecycle of the other subscribers, but it has no failure listener, and its
 * default onError(String) only logs, so the user sees nothing unless a subclass overrides it.
 */
package com.uh.rdsp.rest.subscriber;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class MsgSubscriber implements Observer<JsonObject> {

    private final String defaultErrorMsg = "请求失败";
    private CBDialogBuilder dialog;

    private Context context;
    private boolean showProgress;

    public MsgSubscriber(Context context) {
        this.context = context;
        showProgress = false;
    }

    public MsgSubscriber(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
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
        e.printStackTrace();
        // Transport failures pass the default message to the same hook used for server-side
        // failures.
        onError(defaultErrorMsg);
    }

    @Override
    public void onNext(JsonObject jsonObject) {
        if (jsonObject == null) {
            onError(defaultErrorMsg);
        } else {
            // Success needs a code field equal to 1; an absent code counts as failure.
            if (jsonObject.has("code") && jsonObject.get("code").getAsInt() == 1) {
                // A msg that is absent or JSON null reaches onSuccess as an empty string.
                onSuccess(jsonObject.has("msg") && !jsonObject.get("msg").isJsonNull() ? jsonObject.get("msg").getAsString() : "");
            } else {
                // On failure the fallback is the default message instead of an empty string, and
                // the raw object is logged next.
                onError(jsonObject.has("msg") && !jsonObject.get("msg").isJsonNull() ? jsonObject.get("msg").getAsString() : defaultErrorMsg);
                onError(jsonObject);
            }
        }
    }

    public abstract void onSuccess(String msg);

    public void onError(String msg) {
        MyLogger.showLogWithLineNum(Log.WARN, msg);
    }

    ;

    /**
     * Override to inspect failure payloads; the default logs the whole object at warning level.
     */
    public void onError(JsonObject jsonObject) {
        MyLogger.showLogWithLineNum(Log.WARN, jsonObject.toString());

    }
}
