package com.b569648152.nwz.util;

import android.content.Context;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * 把请求放进 HttpUtilTaskManager 的队列，按顺序逐个执行。tips 非空时执行中显示进度框。
 */
public final class HttpUtil {

	private static void addTask(Context context, String tips, HttpUtilReq req) {
		HttpUtilTaskManager.getInstance().addTask(new HttpUtilTaskContext(context, tips, req));
	}

	public static void doPost(Context context, String url, String tips, List<NameValuePair> params,
			HttpUtilListener listener) {
		HttpUtilReq req = new HttpUtilReq();
		req.setAction(HttpUtilTask.POST);
		req.setUrl(url);
		req.setParams(params);
		req.setListener(listener);
		addTask(context, tips, req);
	}

	public static void doUpload(Context context, String url, String tips, List<NameValuePair> params,
			String fileField, String fileName, HttpUtilListener listener) {
		HttpUtilReq req = new HttpUtilReq();
		req.setAction(HttpUtilTask.UPLOAD);
		req.setUrl(url);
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
		req.setUrl(url);
		req.setFileName(fileName);
		req.setListener(listener);
		addTask(context, tips, req);
	}
}
