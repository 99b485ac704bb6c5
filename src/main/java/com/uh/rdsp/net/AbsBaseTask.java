/*
 * Unwraps each server reply for a task: after the parent's onPostExecute, it reads the "body"
 * string of the JSON reply, passes it through DecipherEncryptUtil.decrypt and hands a non-empty
 * result to the subclass's onResponse. Any failure in parsing, decrypting or onResponse is caught
 * and, when isShowToast is set, shown as a toast. doOnFinallyBlock then runs on every path, and
 * context is cleared.
 */
package com.uh.rdsp.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.rdsp.util.DecipherEncryptUtil;
import com.uh.rdsp.util.UIUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class AbsBaseTask extends BaseTask {

	public AbsBaseTask(Context context, String str, String jsonhead) {
		// Defaults to showing the dialog; isShowToast keeps whatever value BaseTask gives it.
		this(context, str, jsonhead, true);
	}

	public AbsBaseTask(Context context, String str, String jsonhead,
			boolean isShowDialog) {
		super(context, str, jsonhead);
		this.isShowDialog = isShowDialog;
	}

	public AbsBaseTask(Context context, String str, String jsonhead,
			boolean isShowDialog, boolean isShowToast) {
		super(context, str, jsonhead);
		this.isShowDialog = isShowDialog;
		this.isShowToast = isShowToast;
	}

	protected abstract void onResponse(String json) throws Exception;

	@Override
	protected void onPostExecute(String response) {
		super.onPostExecute(response);
		try {
			// the finally block still runs on this early return
			if (isCancelled() || TextUtils.isEmpty(response)) {
				return;
			}

			// A reply that is not a JSON object fails this cast, and the exception is handled by
			// the catch below.
			JSONObject object = (JSONObject) new JSONTokener(response)
					.nextValue();
			// getString throws if "body" is absent, so such a reply ends in the catch rather than
			// in onResponse.
			String resultString = object.getString("body");

			resultString = DecipherEncryptUtil.decrypt(resultString);
			MyLogger.showLogWithLineNum(Log.VERBOSE, "resultString: "
					+ resultString);

			if (!TextUtils.isEmpty(resultString)) {
				onResponse(resultString);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(isShowToast){
				UIUtil.showToast(context, "连接失败");
			}
		} finally {
			doOnFinallyBlock();
			// Cleared last, so onResponse and doOnFinallyBlock can still use context, but nothing
			// on this task can afterwards.
			context = null;
		}
	}

	protected void doOnFinallyBlock() {
	}
}
