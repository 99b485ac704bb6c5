/*
 * Builds the JSON header object for a request: a millisecond timestamp, an MD5 token over a fixed
 * key, the client type and that same timestamp, plus fixed version, session and type fields. The
 * two variants differ only in uuid: the per-install id read from the files directory, or a fresh
 * random UUID on every call.
 */
package com.uh.jiankangtaiyuan.net.util;

import android.content.Context;

import com.uh.jiankangtaiyuan.util.Installation;
import com.uh.jiankangtaiyuan.util.MD5;

import java.util.UUID;

import org.json.JSONObject;

public class NetRequestUtil {

	public static String fromJsonHead(Context context) throws Exception{
		
		JSONObject jo = new JSONObject();
		String timeStr = String.valueOf(System.currentTimeMillis());
		String token = MD5.GetMD5Code("YOUR_MD5_KEY" + "UH_RDSP_TY_ANDROID" + timeStr);
		jo.put("token", token);
		jo.put("version", "1.1");
		jo.put("sessionid", "1");
		jo.put("uuid", Installation.id(context.getFilesDir()));
		jo.put("fromtype", "UH_RDSP_TY_ANDROID");
		jo.put("time", timeStr);
		jo.put("newtype", "1");
		return jo.toString();
	}
	
	public static String fromJsonHead() throws Exception{
		
		JSONObject jo = new JSONObject();
		String timeStr = String.valueOf(System.currentTimeMillis());
		String token = MD5.GetMD5Code("YOUR_MD5_KEY" + "UH_RDSP_TY_ANDROID" + timeStr);
		jo.put("token", token);
		jo.put("version", "1.1");
		jo.put("sessionid", "1");
		jo.put("uuid", UUID.randomUUID().toString());
		jo.put("fromtype", "UH_RDSP_TY_ANDROID");
		jo.put("time", timeStr);
		jo.put("newtype", "1");
		return jo.toString();
	}
}
