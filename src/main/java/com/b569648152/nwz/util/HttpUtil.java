/*
 * Packs each call into an HttpUtilReq and wraps it with its context and tips. The bundle is handed
 * to the HttpUtilTaskManager singleton, which runs it and reports to the listener. When the URL is
 * empty, POST and upload fall back to the module server's index.php; download uses its URL as
 * given.
 */
package com.b569648152.nwz.util;

import android.content.Context;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * 把请求放进 HttpUtilTaskManager 的队列，按顺序逐个执行。tips 非空时执行中显示进度框。
 * 地址为空时发往模块自己的服务端 Const.SERVER_HOST 的 index.php（act、code 在参数里）。
 */
public final class HttpUtil {

	/**
	 * Only enqueues the request; the result arrives later through the listener stored in req.
	 */
	private static void addTask(Context context, String tips, HttpUtilReq req) {
		HttpUtilTaskManager.getInstance().addTask(new HttpUtilTaskContext(context, tips, req));
	}

	/**
	 * Used by doPost and doUpload only.
	 */
	private static String serverUrl(String url) {
		return Utils.isEmpty(url) ? Const.SERVER_HOST + "/index.php" : url;
	}

	public static void doPost(Context context, String tips, String url, List<NameValuePair> params,
			HttpUtilListener listener) {
		HttpUtilReq req = new HttpUtilReq();
		req.setAction(HttpUtilTask.POST);
		req.setUrl(serverUrl(url));
		req.setParams(params);
		req.setListener(listener);
		addTask(context, tips, req);
	}

	public static void doUpload(Context context, String tips, String url, List<NameValuePair> params,
			String fileField, String fileName, HttpUtilListener listener) {
		HttpUtilReq req = new HttpUtilReq();
		req.setAction(HttpUtilTask.UPLOAD);
		req.setUrl(serverUrl(url));
		req.setParams(params);
		req.setFileField(fileField);
		req.setFileName(fileName);
		req.setListener(listener);
		addTask(context, tips, req);
	}

	public static void doDownload(Context context, String tips, String url, String fileName,
			HttpUtilListener listener) {
		HttpUtilReq req = new HttpUtilReq();
		req.setAction(HttpUtilTask.DOWNLOAD);
		// Unlike the other calls, this url does not go through serverUrl, so it must be a full
		// address.
		req.setUrl(url);
		req.setFileName(fileName);
		req.setListener(listener);
		addTask(context, tips, req);
	}
}
