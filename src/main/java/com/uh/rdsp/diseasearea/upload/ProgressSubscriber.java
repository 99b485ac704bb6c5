/*
 * Bridges an RxJava DisposableObserver of String results to a SubscriberOnNextListener, optionally
 * showing a CustomProgress dialog while the request runs. onStart opens the dialog, onNext
 * forwards each value, and onComplete or onError dismisses the dialog; onError passes on only the
 * exception message. When the dialog is cancelable, the back key disposes the subscription and
 * reports a UserCancelCallOnPressedBackKeyException through the same onError path. The dialog and
 * the context are shared state that is cleared together when the dialog is dismissed.
 */
package com.uh.rdsp.diseasearea.upload;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.uh.rdsp.data.remote.subscriber.exception.UserCancelCallOnPressedBackKeyException;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.view.CustomProgress;

import io.reactivex.observers.DisposableObserver;

/**
 * ProgressSubscriber 二次封装处理了Subscriber监听
 */

public class ProgressSubscriber extends DisposableObserver<String> {
    public SubscriberOnNextListener mSubscriberOnNextListener;
    public Context context;
    private CustomProgress progressBar;
    private boolean cancelable;
    private boolean showProgress;

    private final static String TAG = ProgressSubscriber.class.getSimpleName();

    /**
     * cancelable keeps its default of false here, so no back-key handler is installed.
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, boolean showProgress) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        this.showProgress = showProgress;
    }

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, boolean cancelable, boolean showProgress) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        this.cancelable = cancelable;
        this.showProgress = showProgress;
    }

    /**
     * With no context and showProgress false, no dialog is ever shown, and only the listener is
     * called.
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
    }

    @Override
    public void onStart() {
        // When showProgress is set, the subscription opens the loading dialog before any result arrives.
        if (showProgress) {
            showProgressBar(context, null);
        }
    }

    /**
     * 显示加载框（如果要设置消息，只要在自定义Subscriber中覆写本方法即可）
     */
    protected void showProgressBar(Context context, String message) {
        // A null or empty message falls back to the default waiting text.
        progressBar = CustomProgress.show(context, TextUtils.isEmpty(message) ? "请稍后..." : message, cancelable, null);
        if (cancelable) {
            progressBar.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // The back key is handled at most once: dispose marks the observer as
                    // disposed, so a second press finds isDisposed true and does nothing.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (!isDisposed()) {
                            DebugLog.info(TAG, "Unsubscribed because user pressed back key!");
                            dispose();
                            onError(new UserCancelCallOnPressedBackKeyException());
                        }
                    }
                    // Returning false leaves the key to the dialog's own handling after the
                    // subscription has been cancelled.
                    return false;
                }
            });
        }

        progressBar.show();

    }

    /**
     * 取消加载框
     */
    protected void cancelProgressBar() {
        // Nothing happens if no dialog was shown, so in that case the context is kept.
        if (progressBar != null) {
            progressBar.dismiss();
            progressBar = null;
            // 释放对Context的引用，防止内存泄漏
            context = null;
        }
    }

    /**
     * 完成，隐藏ProgressBar
     */
    @Override
    public void onComplete() {
        // Disposing here makes isDisposed true, so a later back press cannot trigger onError after
        // completion.
        if (!isDisposed()) {
            dispose();
        }

        cancelProgressBar();
    }

    /**
     * 对错误进行统一处理
     */
    @Override
    public void onError(Throwable e) {
        cancelProgressBar();

        if (null != mSubscriberOnNextListener) {
            // e.getMessage() can be null, in which case the listener receives null.
            mSubscriberOnNextListener.onError(e.getMessage());
        }
    }

    @Override
    public void onNext(String t) {
        // The dialog is left open here; it stays up until onComplete or onError.
        if (null != mSubscriberOnNextListener) {
            mSubscriberOnNextListener.onNext(t);
        }
    }
}
