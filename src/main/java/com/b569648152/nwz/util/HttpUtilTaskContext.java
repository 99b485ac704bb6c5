/*
 * A read-only bundle of the UI context, the progress tips and the request, which HttpUtil queues
 * as one unit; empty tips mean no progress dialog is shown.
 */
package com.b569648152.nwz.util;

import android.content.Context;

/**
 * 排队中的一个请求：所在界面、进度提示文字和请求本身。
 */
public class HttpUtilTaskContext {
	private Context context;
	private String tips;
	private HttpUtilReq req;

	public HttpUtilTaskContext(Context context, String tips, HttpUtilReq req) {
		this.context = context;
		this.tips = tips;
		this.req = req;
	}

	public Context getContext() {
		return context;
	}

	public String getTips() {
		return tips;
	}

	public HttpUtilReq getReq() {
		return req;
	}
}
