/*
 * Runs one HTTP request off the UI thread as a GET, form POST, multipart upload or file download,
 * chosen by the request's action code, and hands the outcome to the request's listener on the UI
 * thread. onPreExecute may show a non-cancelable progress dialog. doInBackground stores the
 * request in a field and dispatches to one do* method, and onPostExecute reads that field back to
 * reach the listener, then dismisses the dialog. Each do* method adds the shared headers, builds a
 * fresh client and reports status 0 with the body, or status 1 with the exception and its message.
 */
package com.b569648152.nwz.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtilTask extends AsyncTask<HttpUtilReq, String, HttpUtilRes> {
	/**
	 * These action codes are matched against the request's action in doInBackground. Any other
	 * value leaves the result null, so no listener callback fires.
	 */
	public static final int GET = 0;
	public static final int POST = 1;
	public static final int UPLOAD = 2;
	public static final int DOWNLOAD = 3;

	private Context context;
	private String tips;
	private ProgressDialog progressDialog;
	/**
	 * Set in doInBackground and read back in onPostExecute to find the listener.
	 */
	private HttpUtilReq request;

	public HttpUtilTask(Context ctxt, String tps) {
		context = ctxt;
		tips = tps;
	}

	/**
	 * connectionTimeout is taken in seconds and socketTimeout in minutes, so (3, 1) yields a 3000
	 * ms connect timeout and a 60000 ms read timeout. A new client is built on every call.
	 */
	public HttpClient getHttpClient(int connectionTimeout, int socketTimeout) {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams,
				connectionTimeout * 1000);
		HttpConnectionParams
				.setSoTimeout(httpParams, socketTimeout * 60 * 1000);
		HttpClient httpclient = new DefaultHttpClient(httpParams);
		return httpclient;
	}

	@Override
	protected void onPreExecute() {
		try {
			// The dialog appears only when tip text was given. An empty tip leaves progressDialog
			// null, so later updates and the dismissal are skipped. A failure to show the dialog
			// is ignored and the request still runs.
			if (!Utils.isEmpty(tips)) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(tips);
				progressDialog.setCancelable(false);
				progressDialog.setInverseBackgroundForced(false);

				Window window = progressDialog.getWindow();
				WindowManager.LayoutParams wl = window.getAttributes();
				// Makes the dialog window 80% opaque.
				wl.alpha = 0.8f;
				window.setAttributes(wl);

				progressDialog.show();
			} else {
				progressDialog = null;
			}
		} catch (Exception ex) {
		}
	}

	@Override
	protected HttpUtilRes doInBackground(HttpUtilReq... args) {
		HttpUtilRes res = null;
		try {
			request = args[0];
			switch (request.getAction()) {
			case GET:
				res = doGet(request.getUrl());
				break;
			case POST:
				res = doPost(request.getUrl(), request.getParams());
				break;
			case UPLOAD:
				res = doUpload(request.getUrl(), request.getParams(),
						request.getFileField(), request.getFileName());
				break;
			case DOWNLOAD:
				res = doDownload(request.getUrl(), request.getFileName());
				break;
			}
		} catch (Exception ex) {
		}
		return res;
	}

	@Override
	protected void onProgressUpdate(String... values) {
		try {
			if (progressDialog != null) {
				// Replaces the dialog text with the first published value, and does nothing when
				// no dialog is shown.
				progressDialog.setMessage(values[0]);
			}
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onPostExecute(HttpUtilRes res) {
		try {
			HttpUtilListener listener = request.getListener();
			if (res != null && listener != null) {
				// Status 0 sends the response data to onFinish. Status 1 may first show an alert
				// and then always passes the exception to onError.
				switch (res.getStatus()) {
				case 0:
					listener.onFinish(res.getData());
					break;
				case 1:
					Exception ex = res.getException();
					// Only connection errors get an alert. A negative network type is treated as
					// no connection. Otherwise the prompt names the connected network type and
					// tells a connect timeout apart from a failure to reach the server.
					if (Utils.isConnectError(ex)) {
						int networkType = Utils.getNetworkType(context);
						String prompt = null;
						if (networkType < 0) {
							prompt = "手机没连接网络，未能连接到服务器。";
						} else {
							prompt = Utils.getNetworkTypeName(networkType)
									+ "已连接";
							if (ex instanceof ConnectTimeoutException) {
								prompt += "，但网络不给力。";
							} else {
								prompt += "，但未能连接到服务器。请联系客服人员。";
							}
						}
						Utils.alert(context, "提示", prompt);
					}
					listener.onError(ex);
					break;
				}
			}
		} catch (Exception ex) {
			// Listener exceptions are logged here so the dialog below is still dismissed.
			Log.e("HttpUtilTask", ex.getMessage(), ex);
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void addCommonHeaders(HttpRequest httpReq) {
		// Every request asks for a kept-alive connection. The token and moduleId values from the
		// default shared preferences are sent as headers only when they are non-empty.
		httpReq.addHeader("Connection", "Keep-Alive");
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String token = prefs.getString("token", "");
		if (!Utils.isEmpty(token)) {
			httpReq.addHeader("token", token);
		}
		String moduleId = prefs.getString("moduleId", "");
		if (!Utils.isEmpty(moduleId)) {
			httpReq.addHeader("moduleId", moduleId);
		}
	}

	/**
	 * 使用GET方法提交请求
	 * 
	 * @param url
	 *            URL地址
	 * @return 请求执行结果
	 */
	private HttpUtilRes doGet(String url) {
		HttpUtilRes res = new HttpUtilRes();
		try {
			HttpGet httpGet = new HttpGet(url);
			addCommonHeaders(httpGet);
			// GET uses a 3 s connect timeout and a 1 min read timeout.
			HttpClient httpcLient = getHttpClient(3, 1);
			HttpResponse httpResp = httpcLient.execute(httpGet);
			StatusLine statusLine = httpResp.getStatusLine();
			// Any status other than 200 is thrown so the catch below reports status 1 with the
			// status line as data. A 200 with no entity leaves the result's status and data unset.
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResp.getEntity();
				if (httpEntity != null) {
					String cont = EntityUtils.toString(httpEntity, "UTF-8");
					res.setStatus(0);
					res.setData(cont);
				}
			} else {
				throw new Exception(statusLine.toString());
			}
		} catch (Exception ex) {
			Log.e("HttpUtilTask", ex.getMessage(), ex);
			res.setStatus(1);
			res.setData(ex.getMessage());
			res.setException(ex);
		}
		return res;
	}

	/**
	 * 使用POST方法提交请求
	 * 
	 * @param url
	 *            URL地址
	 * @param params
	 *            请求参数
	 * @return 请求执行结果
	 */
	private HttpUtilRes doPost(String url, List<NameValuePair> params) {
		HttpUtilRes res = new HttpUtilRes();
		try {
			HttpPost httpPost = new HttpPost(url);
			addCommonHeaders(httpPost);
			HttpClient httpClient = getHttpClient(3, 1);
			// The form body is sent only for a non-empty list; a null or empty list posts with no
			// entity.
			if (params != null && params.size() > 0) {
				httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}
			HttpResponse httpResp = httpClient.execute(httpPost);
			StatusLine statusLine = httpResp.getStatusLine();
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResp.getEntity();
				if (httpEntity != null) {
					String cont = EntityUtils.toString(httpEntity, "UTF-8");
					res.setStatus(0);
					res.setData(cont);
				}
			} else {
				throw new Exception(statusLine.toString());
			}
		} catch (Exception ex) {
			Log.e("HttpUtil", ex.getMessage(), ex);
			res.setStatus(1);
			res.setData(ex.getMessage());
			res.setException(ex);
		}
		return res;
	}

	/**
	 * 使用POST方法提交请求，支持文件上传
	 * 
	 * @param url
	 *            URL地址
	 * @param params
	 *            请求参数
	 * @param fileField
	 *            上传文件字段名
	 * @param fileNames
	 *            需要提交的文件名列表
	 * @return 请求执行结果
	 */
	private HttpUtilRes doUpload(String url, List<NameValuePair> params,
			String fileField, String fileNames) {
		HttpUtilRes res = new HttpUtilRes();
		try {
			// Each parameter becomes a UTF-8 text part, and each file becomes a part under the
			// same field name.
			MultipartEntity reqEntity = new MultipartEntity();
			// 添加请求参数
			if (params != null && params.size() > 0) {
				for (NameValuePair pair : params) {
					String pn = pair.getName();
					String pv = pair.getValue();
					reqEntity.addPart(pn, new StringBody(pv,
							Charset.forName("UTF-8")));
				}
			}

			// 添加文件
			String[] fileArr = fileNames.split(";");
			// fileNames holds paths separated by ';', so "a.jpg;b.jpg" adds two parts named
			// fileField. Paths that do not exist are skipped silently. A null fileNames fails the
			// split and is reported as status 1.
			if (fileArr.length > 0) {
				for (int i = 0; i < fileArr.length; i++) {
					File f = new File(fileArr[i]);
					if (f.exists()) {
						reqEntity.addPart(fileField, new FileBody(f));
					}
				}
			}

			// 执行HTTP请求
			HttpPost httpPost = new HttpPost(url);
			addCommonHeaders(httpPost);
			httpPost.setEntity(reqEntity);
			// Uploads allow 3 s to connect and 3 min between reads.
			HttpClient httpClient = getHttpClient(3, 3);
			HttpResponse httpResp = httpClient.execute(httpPost);
			StatusLine statusLine = httpResp.getStatusLine();
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResp.getEntity();
				if (httpEntity != null) {
					String cont = EntityUtils.toString(httpEntity, "UTF-8");
					res.setStatus(0);
					res.setData(cont);
				}
			} else {
				throw new Exception(statusLine.toString());
			}
		} catch (Exception ex) {
			Log.e("HttpUtilTask", ex.getMessage(), ex);
			res.setStatus(1);
			res.setData(ex.getMessage());
			res.setException(ex);
		}
		return res;
	}

	/**
	 * 使用GET方法下载文件
	 * 
	 * @param url
	 *            URL地址
	 * @param fileName
	 *            下载文件名
	 * @return 请求执行结果
	 */
	private HttpUtilRes doDownload(String url, String fileName) {
		HttpUtilRes res = new HttpUtilRes();
		try {

			HttpGet httpGet = new HttpGet(url);
			addCommonHeaders(httpGet);
			HttpClient httpcLient = getHttpClient(3, 3);
			HttpResponse httpResp = httpcLient.execute(httpGet);
			StatusLine statusLine = httpResp.getStatusLine();
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResp.getEntity();
				// Only a streaming entity is written to disk. Any other 200 response leaves the
				// result's status and data unset.
				if (httpEntity != null && httpEntity.isStreaming()) {
					InputStream inStream = null;
					FileOutputStream outStream = null;
					try {
						inStream = httpEntity.getContent();
						File sfile = new File(fileName);
						// FileUtils.openOutputStream creates missing parent directories and
						// overwrites an existing file.
						outStream = FileUtils.openOutputStream(sfile);
						// Copies the body in 1024-byte chunks, with times accumulating the total
						// byte count.
						byte[] bytes = new byte[1024];
						int times = 0;
						int bytesRead = -1;
						while ((bytesRead = inStream.read(bytes, 0,
								bytes.length)) != -1) {
							times += bytesRead;
							outStream.write(bytes, 0, bytesRead);
						}
						// 如果文件长度为零，说明文件下载失败，删除文件，并返回错误。
						if (times <= 0) {
							FileUtils.deleteQuietly(sfile);
							throw new Exception("内容长度为零\r\nURL=" + url);
						} else {
							res.setStatus(0);
							// The success data is the literal "true", not the file content.
							res.setData("true");
						}
					} finally {
						// Closing in finally releases both streams even when the copy or the
						// zero-length check throws.
						if (inStream != null) {
							inStream.close();
						}
						if (outStream != null) {
							outStream.close();
						}
					}
				}
			} else {
				throw new Exception(statusLine.toString());
			}
		} catch (Exception ex) {
			Log.e("HttpUtilTask", ex.getMessage(), ex);
			res.setStatus(1);
			res.setData(ex.getMessage());
			res.setException(ex);
		}
		return res;
	}
}
