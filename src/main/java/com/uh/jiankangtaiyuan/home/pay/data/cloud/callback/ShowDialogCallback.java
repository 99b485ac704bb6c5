/*
 * Shows a progress dialog while a Retrofit call runs. Callers pass the call to onPreCall before
 * starting it. The subclass's onResponse or onFailure then calls cleanUp, which closes the dialog
 * and drops the context.
 */
package com.uh.jiankangtaiyuan.home.pay.data.cloud.callback;

import android.app.Activity;
import android.content.Context;

import com.zhl.cbdialog.CBDialogBuilder;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 请求时显示进度框的回调：请求前显示（按返回键取消请求），cleanUp 时关闭并释放。
 * onResponse / onFailure 由子类实现，先调用 cleanUp。
 */
public abstract class ShowDialogCallback<T> implements Callback<T> {

    private Context context;
    private CBDialogBuilder progressDialog;

    public ShowDialogCallback(Context context) {
        this.context = context;
    }

    public void onPreCall(final Call<T> call) {
        // For a non-Activity context no dialog is built. progressDialog then stays null, so
        // cleanUp skips the close.
        if (!(context instanceof Activity)) {
            return;
        }
        progressDialog = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS);
        progressDialog.setTouchOutSideCancelable(false);
        progressDialog.setOnBackPressedListener(new CBDialogBuilder.onBackPressedListener() {
            @Override
            public void onBackPressed() {
                // Retrofit reports a cancelled call to onFailure rather than onResponse.
                call.cancel();
            }
        });
        progressDialog.setMessage("请稍后...");
        progressDialog.create().show();
    }

    public void cleanUp() {
        if (progressDialog != null) {
            progressDialog.close();
            progressDialog = null;
        }
        // After cleanUp the context is null, so a later onPreCall on this object returns without
        // showing anything.
        context = null;
    }
}
