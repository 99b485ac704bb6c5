/*
 * Typed counterpart of ShowDialogStringSubscriber. onPreCall shows a progress dialog when the
 * callback's context is an Activity; onNext or onError closes it, hands the typed value or error
 * to a ShowDialogPureResponseCallback and forgets the dialog and context. If back-press cancelling
 * is on, pressing back unsubscribes and reports UserCancelCallOnPressedBackKeyException through
 * onError. tryCancelDialogAndCleanUp closes the dialog silently; cleanUp detaches the callback so
 * later results are ignored.
 */
package com.uh.rdsp.data.remote.subscriber.pure;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.rdsp.able.net.IShowDialog;
import com.uh.rdsp.able.net.ISubscriberClean;
import com.uh.rdsp.able.net.callback.showdialog.pure.ShowDialogPureResponseCallback;
import com.uh.rdsp.data.remote.subscriber.exception.UserCancelCallOnPressedBackKeyException;
import com.uh.rdsp.util.DebugLog;
import com.zhl.cbdialog.CBDialogBuilder;

import rx.Subscriber;

/**
 * 描   述：纯数据接口回调装饰者，Dialog加载
 */
public class ShowDialogPureSubscriber<T> extends Subscriber<T> implements IShowDialog, ISubscriberClean {

    private final String message;
    private boolean cancelable;
    private boolean backPressCancelable;

    private CBDialogBuilder progressDialog;

    private ShowDialogPureResponseCallback<T> callback;
    private Context context;

    public ShowDialogPureSubscriber(ShowDialogPureResponseCallback<T> callback) {
        this(callback, null, true, true);
    }

    public ShowDialogPureSubscriber(ShowDialogPureResponseCallback<T> callback, String message) {
        this(callback, message, true, true);
    }

    public ShowDialogPureSubscriber(ShowDialogPureResponseCallback<T> callback, boolean cancelable, boolean backPressCancelable) {
        this(callback, null, cancelable, backPressCancelable);
    }

    public ShowDialogPureSubscriber(ShowDialogPureResponseCallback<T> callback, boolean cancelable) {
        this(callback, null, cancelable, true);
    }

    /**
     * Reads the context from the callback, which therefore must not be null. A cancelable of false
     * overrides backPressCancelable, so (callback, false, true) stores false for both.
     */
    private ShowDialogPureSubscriber(ShowDialogPureResponseCallback<T> callback, String message, boolean cancelable, boolean backPressCancelable) {
        this.callback = callback;
        this.context = callback.getContext();
        this.message = message;
        this.cancelable = cancelable;
        this.backPressCancelable = backPressCancelable;
        if (!cancelable) {
            this.backPressCancelable = false;
        }
    }

    @Override
    public void onCompleted() {
        MyLogger.showLogWithLineNum(Log.DEBUG, this.toString() + "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        MyLogger.showLogWithLineNum(Log.DEBUG, this.toString() + "onError");
        dismissProgressBar();
        if (callback != null) {
            callback.onFailure(e);
        }
        resetState();
    }

    @Override
    public void onNext(T t) {
        MyLogger.showLogWithLineNum(Log.DEBUG, this.toString() + "onNext");
        dismissProgressBar();
        if (callback != null) {
            callback.onSuccess(t);
        }
        resetState();
    }

    @Override
    public void onPreCall() {
        // Any context that is not an Activity, including the null left by resetState, skips the
        // dialog; the callback still receives results.
        if (context instanceof Activity) {
            showProgressBar(context, message);
        }
    }

    @Override
    public void tryCancelDialogAndCleanUp() {
        dismissProgressBar();
        resetState();
    }

    private void dismissProgressBar() {
        cancelProgressBar();
    }

    protected void cancelProgressBar() {
        // Closing twice is a no-op thanks to this check, as when tryCancelDialogAndCleanUp follows
        // onError.
        if (progressDialog != null) {
            progressDialog.close();
            progressDialog = null;
        }
    }

    /**
     * Leaves the callback in place; only cleanUp removes it.
     */
    private void resetState() {
        this.progressDialog = null;
        this.context = null;
    }

    /**
     * Override this method for your style of progress bar
     */
    protected void showProgressBar(Context context, String message) {
        progressDialog = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS);
        progressDialog.setCancelable(cancelable);
        progressDialog.setTouchOutSideCancelable(false);
        progressDialog.showCancelButton(true);

        // No back-press hook is installed unless both flags are true, so the four-argument path
        // with (true, false) installs none.
        if (cancelable && backPressCancelable) {
            progressDialog.setOnBackPressedListener(new CBDialogBuilder.onBackPressedListener() {

                @Override
                public void onBackPressed() {
                    // Guarded by isUnsubscribed so that repeated presses report the cancellation
                    // once. Unsubscribe runs before onError, which then closes the dialog, calls
                    // onFailure and resets state.
                    if (!isUnsubscribed()) {
                        DebugLog.info(LOG_TAG, "Unsubscribed because user pressed back key!");
                        unsubscribe();
                        onError(new UserCancelCallOnPressedBackKeyException());
                    }
                }
            });
        }

        String msg = message;
        // Falls back to the fixed default text when message is null or empty.
        if (TextUtils.isEmpty(message)) {
            msg = "请稍后...";
        }
        progressDialog.setMessage(msg);
        progressDialog.create().show();
    }

    @Override
    public void cleanUp() {
        this.callback = null;
    }

    private static final String LOG_TAG = ShowDialogPureSubscriber.class.getSimpleName();
}
