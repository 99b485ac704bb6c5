/*
 * Sends encrypted form posts through an OkHttp client that subclasses set up: post encrypts a
 * header built from appContext and the JSON body, sends both with a fixed "newtype" field, and
 * returns the raw reply text. Any exception or non-2xx status yields null, including when client
 * or appContext is still unset.
 */
package com.uh.jiankangtaiyuan.net;

import android.content.Context;

import com.uh.jiankangtaiyuan.net.util.NetRequestUtil;
import com.uh.jiankangtaiyuan.util.DecipherEncryptUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class AbsNetRequest {

	/**
	 * Static, so one slot is shared by every subclass.
	 */
	static protected AbsNetRequest request;
	
	protected OkHttpClient client;
	protected  Context appContext;

	protected static final int CONNECT_TIMEOUT = 20;
	protected static final int WRITE_TIMEOUT = 20;
	protected static final int READ_TIMEOUT = 30;

	public String post(String body, String url) {

		String result = null;
		try{

			String head = NetRequestUtil.fromJsonHead(appContext); 
			head = DecipherEncryptUtil.encrypt(head);

			FormBody.Builder builder = new FormBody.Builder()
					.add("head", head)
					.add("newtype", "1");
			// A null body is sent as an encrypted empty JSON object, "{}".
			if(body == null) {
				body = new JSONObject().toString();
			}
			body = DecipherEncryptUtil.encrypt(body);
			builder.add("body", body);
			FormBody requestBody = builder.build();

			Request request = new Request.Builder()
					.url(url)
					.post(requestBody)
					.build();

			Response response = client.newCall(request).execute();
			ResponseBody responseBody = response.body();
			try {
				if (response.isSuccessful()) {
					result = responseBody.string();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closes the body even when reading it fails, so the connection is released.
				responseBody.close();
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

}
