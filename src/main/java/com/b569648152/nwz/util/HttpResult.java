package com.b569648152.nwz.util;

import org.json.JSONObject;

/**
 * 服务端返回的解析结果：success 为 "success" 字段，obj 为整个返回对象。
 */
public class HttpResult {
	public boolean success = false;
	public JSONObject obj = null;
}
