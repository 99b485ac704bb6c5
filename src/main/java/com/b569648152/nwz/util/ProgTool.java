/*
 * Keeps one progress dialog for an activity. The first update builds it lazily, with the optional
 * title and a cancel hook; later updates only change the text and show the dialog again if it is
 * hidden. hide dismisses the dialog but keeps it for reuse, while close also drops it, so the next
 * update builds a fresh one. Back cancels the dialog and tells the listener, if one was given;
 * touches outside it do nothing.
 */
package com.b569648152.nwz.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * 测量过程中的进度框：update 显示或更新文字，hide 隐藏，用户按返回取消时通知 ProgListener。
 */
public class ProgTool {
    private final Activity activity;
    private final String title;
    private final ProgListener listener;
    private ProgressDialog dialog = null;

    public ProgTool(Activity activity, String title, ProgListener listener) {
        this.activity = activity;
        this.title = title;
        this.listener = listener;
    }

    public void update(String message) {
        // While the activity is finishing, no dialog is built or shown.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            if (!Utils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void close() {
        hide();
        dialog = null;
    }
}
