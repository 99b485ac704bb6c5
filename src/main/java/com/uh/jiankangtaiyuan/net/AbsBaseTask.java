/*
 * Turns a finished task's raw reply into decrypted text for subclasses: onPostExecute parses the
 * reply as a JSON object, decrypts its "body" field and hands any non-empty result to onResponse.
 * In every branch doOnFinallyBlock then runs once and the context reference is cleared.
 */
package com.uh.jiankangtaiyuan.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.jiankangtaiyuan.util.DecipherEncryptUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class AbsBaseTask extends BaseTask {

	/**
	 * Defaults to showing the progress dialog.
	 */
	public AbsBaseTask(Context context, String body, String url) {
		this(context, body, url, true);
	}
	
	public AbsBaseTask(Context context, String body, String url, boolean isShowDialog) {
		super(context, body, url);
		this.isShowDialog = isShowDialog;
	}
	
	public AbsBaseTask(Context context, String body, String url, boolean isShowDialog, boolean isShowToast) {
		super(context, body, url);
		this.isShowDialog = isShowDialog;
		this.isShowToast = isShowToast;
	}
	
	
	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);
		
		if (!isCancelled() && !TextUtils.isEmpty(result)) {
			try{
				// A reply that is not a JSON object fails this cast, and a missing "body" key
				// throws; both land in the catch below, as does any exception thrown by
				// onResponse.
				JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();
				String resultString = jsonObject.getString("body");
				resultString = DecipherEncryptUtil.decrypt(resultString);
				MyLogger.showLogWithLineNum(Log.VERBOSE, "resultString: " + resultString);
				if (!TextUtils.isEmpty(resultString)) {
					onResponse(resultString);
				}
			}catch (Exception e) {
				e.printStackTrace();
				
				if (isShowToast) {					
					UIUtil.showToast(context, "连接失败");
				}
			}finally {
				doOnFinallyBlock();
				context = null;
			}
		}else {
			doOnFinallyBlock();
			context = null;
		}
	}
	
	public void doOnFinallyBlock() {
	}

	public abstract void onResponse(String result) throws Exception;
	
}
