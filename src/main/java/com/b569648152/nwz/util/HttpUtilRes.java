/*
 * Holds the outcome of one request: a status code, the returned text or message, and any caught
 * exception.
 */
package com.b569648152.nwz.util;

/**
 * HttpUtilTask 的执行结果：status 0 成功、1 失败，data 为返回文本或错误信息。
 */
public class HttpUtilRes {
	/**
	 * Starts at 1, so a result that nobody updates reads as a failure.
	 */
	private int status = 1;
	private String data = "";
	private Exception exception = null;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
}
