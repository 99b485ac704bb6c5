/*
 * Static helpers holding one shared Toast and one shared ProgressDialog. Every showToast overload
 * funnels into the String version, which reuses the same Toast; showProgressDialog dismisses any
 * previous dialog before creating a new one, and cleanUp releases both.
 */
package com.uh.rdsp.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 界面提示：Toast 和进度框
 */
public class UIUtil {

    /**
     * Created from the application context, so the shared instance does not hold an Activity.
     */
    private static Toast toast;
    private static ProgressDialog progressDialog;

    private UIUtil() {
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, true);
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId), true);
        }
    }

    public static void showToast(Context context, int resId, boolean shortTime) {
        if (context != null) {
            showToast(context, context.getString(resId), shortTime);
        }
    }

    /**
     * 同一时间只显示一个 Toast，新的文字替换旧的。
     */
    public static void showToast(Context context, String msg, boolean shortTime) {
        if (context == null || TextUtils.isEmpty(msg)) {
            // A null context or an empty message shows nothing.
            return;
        }
        int duration = shortTime ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showProgressDialog(Context context, String msg, boolean cancelable) {
        cancelProgressDialog();
        // Uses the caller's context as given, so it must be one able to host a dialog.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void cancelProgressDialog() {
        if (progressDialog != null) {
            // Any exception from dismissing is logged, and the reference is still cleared, so a
            // stale dialog is not dismissed again.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }

    /**
     * 退出时释放持有的 Toast 和进度框
     */
    public static void cleanUp() {
        cancelProgressDialog();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
