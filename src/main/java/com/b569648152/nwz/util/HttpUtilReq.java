/*
 * Carries one request's action, target, form parameters, file fields and result listener from
 * HttpUtil to the task queue; every field is set through a plain setter.
 */
package com.b569648152.nwz.util;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * 一次 HTTP 请求：action 取 HttpUtilTask.GET/POST/UPLOAD/DOWNLOAD。
 */
public class HttpUtilReq {
	/**
	 * Defaults to GET, so a request that is never given an action carries GET.
	 */
	private int action = HttpUtilTask.GET;
	private String url;
	private List<NameValuePair> params;
	/**
	 * Only the UPLOAD path in HttpUtil sets this; other requests leave it null.
	 */
	private String fileField;
	private String fileName;
	private HttpUtilListener listener;

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<NameValuePair> getParams() {
		return params;
	}

	public void setParams(List<NameValuePair> params) {
		this.params = params;
	}

	public String getFileField() {
		return fileField;
	}

	public void setFileField(String fileField) {
		this.fileField = fileField;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public HttpUtilListener getListener() {
		return listener;
	}

	public void setListener(HttpUtilListener listener) {
		this.listener = listener;
	}
}
