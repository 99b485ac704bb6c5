package com.b569648152.nwz.util;

/**
 * 带进度的 HTTP 结果监听，onProgress 报告 "已处理/总数"。
 */
public interface HttpUtilListener3 {
	void onFinish(String data);

	void onProgress(String progress);

	void onError(Exception e);
}
