/*
 * Typed Observer for ResultBody<T> responses: success passes only the result payload to onSuccess,
 * while a failure goes to a listener and four onError hooks that are all empty by default. The
 * progress dialog follows the same show-on-subscribe, close-on-terminal pattern as the other
 * subscribers.
 */
package com.uh.rdsp.rest.subscriber;

import android.content.Context;

import com.uh.rdsp.rest.model.ResultBody;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RespSubscriber<T> implements Observer<ResultBody<T>> {

    private final String defaultErrorMsg = "请求失败";

    private Context context;
    private boolean showProgress;
    /**
     * Optional; receives onFail for transport errors and onDataFail for server-reported failures.
     */
    private RequestFailListener failListener;

    private CBDialogBuilder dialog;

    public RespSubscriber(Context context) {
        this.context = context;
        showProgress = false;
    }

    public RespSubscriber(Context context, RequestFailListener failListener) {
        this.context = context;
        showProgress = false;
        this.failListener = failListener;
    }

    public RespSubscriber(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }

    public RespSubscriber(Context context, boolean showProgress, RequestFailListener failListener) {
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
        e.printStackTrace();
        // Because onError(String) is empty here, a transport failure shows nothing unless a
        // subclass overrides it; the listener gets code 0.
        onError(defaultErrorMsg);
        if (failListener != null)
            failListener.onFail(0, e.getMessage());
    }

    @Override
    public void onNext(ResultBody<T> body) {
        if (body == null) {
            onError(defaultErrorMsg);
        } else {
            // Called before the success check with the body's msg, whatever the outcome.
            onFinallyProcess(body.getMsg());
            // Same rule as BaseSubscriber: code 1 with err_code 2 is still a failure, and its
            // result goes to the data-carrying hooks.
            if (body.getCode() == 1 && body.getErr_code() != 2) {
                onSuccess(body.getResult());
            } else {
                // The listener hears first, with the server's code rather than 0.
                if (failListener != null) {
                    failListener.onDataFail(body.getCode(), body.getMsg());
                }
                // Every failure hook is called in this fixed order, so a subclass overriding
                // several of them receives each failure more than once.
                onError(body.getMsg());
                onError(body.getMsg(), body.getResult());
                onError(body.getCode(), body.getMsg(), body.getResult());
                onError(body.getCode(), body.getMsg());
            }
        }
    }

    public abstract void onSuccess(T result);

    public void onFinallyProcess(String msg) {

    }

    public void onError(String msg) {
    }

    public void onError(String msg, T data) {
    }

    ;

    public void onError(int code, String msg, T data) {

    }

    ;

    public void onError(int code, String msg) {

    }

    ;
}
