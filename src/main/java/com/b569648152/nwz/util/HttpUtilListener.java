package com.b569648152.nwz.util;

/**
 * HTTP 请求结果：成功时 onFinish 带回服务端文本，失败时 onError。
 */
public interface HttpUtilListener {
	void onFinish(String data);

	void onError(Exception e);
}
