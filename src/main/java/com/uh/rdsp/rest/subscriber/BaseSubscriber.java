/*
 * Base RxJava Observer for responses parsed into BaseBody: onSubscribe can show a progress dialog,
 * and onComplete or onError(Throwable) closes it. onNext routes the body to the abstract onSuccess
 * or to onError(String), which by default shows a toast and logs a warning.
 */
package com.uh.rdsp.rest.subscriber;

import android.content.Context;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.rdsp.rest.model.BaseBody;
import com.uh.rdsp.util.UIUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseSubscriber implements Observer<BaseBody> {

    private final String defaultErrorMsg = "请求失败";

    private Context context;
    private boolean showProgress;

    /**
     * Created lazily and set back to null after closing, so the next subscription builds a new
     * dialog.
     */
    private CBDialogBuilder dialog;

    public BaseSubscriber(Context context) {
        this.context = context;
        showProgress = false;
    }

    public BaseSubscriber(Context context, boolean showProgress) {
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
        // Any exception from closing is swallowed so the stream's terminal callback never throws.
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
        // Every transport or parse failure is reported with the fixed default message; the
        // throwable's own text is only printed.
        e.printStackTrace();
        if (e != null) {
            onError(defaultErrorMsg);
        }
    }

    @Override
    public void onNext(BaseBody baseBody) {
        if (baseBody == null) {
            onError(defaultErrorMsg);
        } else {
            // Success needs code 1 and an err_code other than 2: code 1 with err_code 2, or code
            // 0, goes to onError with the server's msg.
            if (baseBody.getCode() == 1 && baseBody.getErr_code() != 2) {
                onSuccess(baseBody.getMsg());
            } else {
                onError(baseBody.getMsg());
            }
        }
    }

    public abstract void onSuccess(String msg);

    public void onError(String msg) {
        UIUtil.showToast(context, msg);
        MyLogger.showLogWithLineNum(Log.WARN, msg);
    }
}
