/*
 * Runs one POST off the main thread: onPreExecute may show a progress dialog, doInBackground sends
 * body to url through the shared request object, and onPostExecute closes the dialog and shows a
 * toast when the reply is empty. The execute variants only set the dialog and toast flags before
 * starting.
 */
package com.uh.rdsp.net;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.rdsp.util.UIUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.List;

public class BaseTask extends AsyncTask<String, Void, String> {
	
	public Context context;
	protected boolean isShowDialog;
	protected boolean isDialogCancelable = true;  //点击后退键是否能取消dialog
	private CBDialogBuilder dialog;
	protected boolean isShowToast = true;
	private String body;
	private String url;
	
	/**
	 * isShowDialog starts true, so a dialog is shown unless a caller turns it off.
	 */
	public BaseTask(Context context, String body, String url) {
		this.context = context;
		this.body = body;
		this.url = url;
		isShowDialog = true;
	}

	//尝试去将dialog和这个AsyncTask关闭
	public void tryCancel() {
		closeDialog();
		cancel(true);
	}
	
	public void executeShowToast(boolean isShowToast) {
		this.isShowToast = isShowToast;
		execute();
	}
	
	public void executeShowDialog(boolean isDialogCancelable) {
		isShowDialog = true;
		this.isDialogCancelable = isDialogCancelable;

		execute();
	}
	
	public void execute(boolean isShowDialog, boolean isShowToast) {
		this.isShowDialog = isShowDialog;
		this.isShowToast = isShowToast;
		
		execute();
	}
	
	/**
	 * A null list does not stop execution; the task still runs after the error is logged.
	 */
	public void executeAndAddTaskList(List<BaseTask> list) {
		if (list != null) {
			list.add(this);
		}else {  // 如果缺少了list参数，可能导致BaseTask对象泄漏，引起内存泄漏
			Log.e("baseTask", "list param is null, this BaseTask maybe leaked.");
		}

		execute();
	}
	
	public void executeAndAddTaskList(boolean isShowDialog, boolean isShowToast, List<BaseTask> list) {
		this.isShowDialog = isShowDialog;
		this.isShowToast = isShowToast;
		
		executeAndAddTaskList(list);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (!isCancelled() && isShowDialog) {

			// The dialog needs an Activity; with any other context nothing is shown even when
			// isShowDialog is true.
			if (context instanceof Activity) {
				showProgressBar(context, null);
			}
		}

	}

	@Override
	protected String doInBackground(String... params) {

		MyLogger.showLogWithLineNum(Log.VERBOSE, "body: " + body);
		MyLogger.showLogWithLineNum(Log.VERBOSE, "url: " + url);
		// Runs on a worker thread; the reply string, possibly null, is passed unchanged to
		// onPostExecute.
		AbsNetRequest request = NetRequest.getRequest(context);
		String resultStr = request.post(body, url);

		return resultStr;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		MyLogger.showLogWithLineNum(Log.VERBOSE, "result is null: " + (result == null));
		
		dismissDialog();

		// An empty or null reply on a task that was not cancelled counts as a connection failure.
		if (isShowToast && !isCancelled() && TextUtils.isEmpty(result)) {
			UIUtil.showToast(context, "连接失败");
		}
	}

	
	public void showProgressBar(Context context, String message) {
		if (context instanceof Activity) {
			if (!((Activity)context).isFinishing()) {
				if (dialog == null) {					
					dialog = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS,false, (float)0.4,(float) 0.5);
				}
				dialog.setCancelable(isDialogCancelable);
				dialog.setTouchOutSideCancelable(false);
				dialog.showCancelButton(true);
				if (TextUtils.isEmpty(message)) {
					dialog.setMessage("正在加载请稍后...");
				}else {
					dialog.setMessage(message);
				}
				dialog.create().show();
			}
			
		}
	}

	private void dismissDialog() {
		// Closes only when the task was not cancelled, the dialog flag is set and the Activity is
		// not finishing.
		if (!isCancelled() && isShowDialog && context instanceof Activity) {

			if (!((Activity) context).isFinishing()) {
				if (dialog != null) {
					dialog.close();
					dialog = null;
				}
			}
		}
	}
	
	/**
	 * Unlike dismissDialog, this closes even when the Activity is finishing.
	 */
	private void closeDialog() {
		if (!isCancelled() && isShowDialog && context instanceof Activity) {

			if (dialog != null) {
				dialog.close();
				dialog = null;
			}
		}
	}

}
