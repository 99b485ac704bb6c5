/*
 * Adds a progress dialog to CustomSubscriber. onPreCall shows the dialog when it is enabled and
 * the context is an Activity. The first onNext or onError closes it before handling the data, then
 * drops the context and dialog. The stored context also backs getContext, which lets error toasts
 * appear. With cancelableByBack set, pressing back on the dialog reports a
 * UserCancelCallOnPressedBackKeyException through onError and then unsubscribes.
 */
package com.uh.rdsp.ui.pay.data.cloud.rxjava.subscriber;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.uh.rdsp.data.remote.subscriber.exception.UserCancelCallOnPressedBackKeyException;
import com.uh.rdsp.util.DebugLog;
import com.zhl.cbdialog.CBDialogBuilder;

public abstract class ShowDialogSubscriber extends CustomSubscriber {

    private static final String logTag = ShowDialogSubscriber.class.getSimpleName();

    private final boolean showProgress;
    private final String progressMessage;
    // 进度条是否可以由点击后退键取消？
    private final boolean cancelableByBack;

    /**
     * Not final because cleanUp clears it; afterwards getContext returns null and no toast can be
     * shown.
     */
    private Context context;
    private CBDialogBuilder progressDialog;

    public ShowDialogSubscriber(Context context) {
        // Defaults: the dialog is shown, with the default message, and back cancels it.
        this(context, true, null, true);
    }

    public ShowDialogSubscriber(Context context, String progressMessage) {
        this(context, true, progressMessage, true);
    }

    public ShowDialogSubscriber(Context context, boolean showProgress, boolean cancelableByBack) {
        this(context, showProgress, null, cancelableByBack);
    }

    public ShowDialogSubscriber(Context context, boolean showProgress) {
        this(context, showProgress, null, true);
    }

    private ShowDialogSubscriber(Context context, boolean showProgress, String progressMessage, boolean cancelableByBack) {
        this.context = context;
        this.showProgress = showProgress;
        this.progressMessage = progressMessage;
        this.cancelableByBack = cancelableByBack;
    }

    public void onPreCall() {
        // Call this method before we do some work, like show loading dialog.
        if (showProgress && context instanceof Activity) {
            showProgressBar(context, progressMessage);
        }
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public void onError(Throwable e) {
        // The dialog closes before super.onError, and cleanUp comes after it, so the context is
        // still set while the error toast is chosen.
        dismissProgressIfNeeded();

        super.onError(e);
        cleanUp();
    }

    @Override
    public void onNext(String response) {
        dismissProgressIfNeeded();

        super.onNext(response);
        // cleanUp waits until CustomSubscriber.onNext has finished, including
        // doOnResponseSuccessfulFinallyBlock.
        cleanUp();
    }

    public void cleanUp() {
        progressDialog = null;
        context = null;
    }

    // ==== CANCEL PROGRESS DIALOG ====
    private void dismissProgressIfNeeded() {
        if (showProgress)
            cancelProgressBar();
    }

    protected void showProgressBar(Context context, String message) {
        progressDialog = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS);
        progressDialog.setTouchOutSideCancelable(false);
        progressDialog.showCancelButton(true);

        if (cancelableByBack) {
            // Set CBDialogBuilder's onBackPressedListener
            progressDialog.setOnBackPressedListener(new CBDialogBuilder.onBackPressedListener() {
                @Override
                public void onBackPressed() {
                    // After unsubscribe this check fails, so further back presses report nothing
                    // more.
                    if (!isUnsubscribed()) {
                        DebugLog.info(logTag, "Unsubscribed because user pressed back key!");

                        // Report the cancellation through onError like any other failure.
                        onError(new UserCancelCallOnPressedBackKeyException());

                        // onError has already closed the dialog and cleared the context;
                        // unsubscribe then stops further events reaching this subscriber.
                        unsubscribe();
                    }
                }
            });
        }

        // A null or empty message falls back to a built-in default text.
        String msg = TextUtils.isEmpty(message) ? "请稍后..." : message;
        progressDialog.setMessage(msg);
        progressDialog.create().show();
    }

    protected void cancelProgressBar() {
        // The field is null after a dismiss or cleanUp, so repeated calls do nothing.
        if (progressDialog != null) {
            progressDialog.close();
            progressDialog = null;
        }
    }
}
