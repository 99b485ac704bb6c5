/*
 * Checks the server for a newer app version and, when one is found, shows a dialog that can start
 * the download service. checkUpdateVersion sends the request on an IO thread and handles the reply
 * on the main thread. A successful reply always goes to showUpdateDialog; an error reply goes to
 * the "latest version" toast. cleanUp should be called when the owner goes away: it sets the flag
 * and clears the context, so later callbacks show nothing.
 */
package com.uh.rdsp.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.loginbean.UpdateResultBean;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.login.update.UpdateService;
import com.uh.rdsp.view.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdateUtil {

	private static final String TAG = UpdateUtil.class.getSimpleName();
	
	private BaseTask updateTask;
	
	private Context mContext;
	/**
	 * Set only by cleanUp. Both the dialog and the toast check it, so a reply that arrives after
	 * teardown is dropped.
	 */
	private boolean isCancelled;
	
	public UpdateUtil(Context context) {
		mContext = context;
	}
	
	
	public void cleanUp() {
		isCancelled = true;
		mContext = null;
		// A task is cancelled only if it is still running and not already cancelled, and the field
		// is cleared only in that case.
		if (updateTask != null && updateTask.getStatus() != AsyncTask.Status.FINISHED && !updateTask.isCancelled()) {
			updateTask.cancel(true);
			updateTask = null;
		}
	}
	
	
	//人工检查更新
	public void checkUpdateVersion(final boolean showToastIfLatest){
		if(mContext != null){
			// The request body carries the installed version name, read from the package info, and
			// the fixed value "5".
			String UpdataVersionBody = JSONObjectUtil.Update_versionFormBodyJson(PackageInfoUtil.getVersionName(mContext), "5");
			AgentClient.createService(InterfaceService.class)
					.updateVertion(UpdataVersionBody)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new JsonSubscriber(mContext) {

						@Override
						public void onSuccess(JsonObject json) {
							UpdateResultBean bean = new Gson().fromJson(json, UpdateResultBean.class);
							String Verno = bean.getResult().getVerno();
							String Verurl = bean.getResult().getVerurl();
							String Vcontent = bean.getResult().getVcontent();
							String Forcible = bean.getResult().getForcible();
                            UpdateUtil.this.showUpdateDialog(Vcontent, Verno, Verurl, Forcible);
						}

						@Override
						public void onError(String errorMsg) {
							showLatestVersionToast(showToastIfLatest);
						}
					});
		}
	}
	
	
	private void showUpdateDialog(String content, final String Verno, final String Verurl, String forcible) {
		
		if (!isCancelled && mContext instanceof Activity) {

			// Only the exact string "1" marks a forced update; null or any other value is treated
			// as optional.
			final boolean isForcible = "1".equals(forcible);

			AlertDialog dialog = new AlertDialog(mContext).builder()
				.setTitle("检测到新版本")
				.setMsgAlignLeft(content + "\n")
				.setPositiveButton("立即更新", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// For a forced update, a wait dialog that cannot be cancelled is shown
						// before the service starts, so the user has no way back out of the
						// prompt.
						if(isForcible){
							new AlertDialog(mContext).builder()
									.setTitle(mContext.getString(R.string.tips))
									.setMsg("请您耐心等待下载完毕")
									.setCancelable(false)
									.show();
						}
						mContext.startService(UpdateService.getCallIntent(mContext ,Verno, Verurl));
					}
				}).setCanceledOnTouchOutside(false);
			
			// A forced dialog can't be dismissed and has no "later" button, so the update is the
			// only way out.
			if (isForcible) {
				dialog.setCancelable(false);
			} else {
				dialog.setNegativeButton("以后再说");
			}
			
			dialog.show();
		}
	}

	private void showLatestVersionToast(boolean show) {
		if (!isCancelled && show && mContext != null) {
			UIUtil.showToast(mContext, R.string.latest_edition);
		}
	}
}
