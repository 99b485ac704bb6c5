/*
 * Lazily builds one process-wide request object whose OkHttp client keeps the application context,
 * limits TLS to four listed cipher suites, applies connect, write and read timeouts in seconds,
 * and uses a dispatcher whose maxRequests is 1.
 */
package com.uh.rdsp.net;

import android.content.Context;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class NetRequest extends AbsNetRequest {

	private NetRequest(Context context) {
		if (client == null){

			// Keeps the application context rather than the caller's, so the shared instance does
			// not hold on to an Activity.
			appContext = context.getApplicationContext();

			ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
					.cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
							CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
							CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256)
					.build();

			Dispatcher dispatcher = new Dispatcher();
			dispatcher.setMaxRequests(1);

			client = new OkHttpClient.Builder()
					.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
					.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
					.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
					.dispatcher(dispatcher)
					.connectionSpecs(Collections.singletonList(spec))
					.build();

		}
	}

	public static synchronized AbsNetRequest getRequest(Context context) {

		if (request == null) {
			request = new NetRequest(context);
		}

		return request;
	}
}
