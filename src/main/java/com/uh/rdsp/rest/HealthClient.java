/*
 * Builds Retrofit services for the health base URL. Each createService call encrypts a request
 * head once and passes it to a RequestInterceptor on a new OkHttpClient with fixed timeouts and a
 * restricted TLS spec. It then joins that client to Retrofit with the decrypting converter and the
 * RxJava2 adapter.
 */
package com.uh.rdsp.rest;

import com.uh.rdsp.net.util.NetRequestUtil;
import com.uh.rdsp.rest.factory.CustomGsonConverterFactory;
import com.uh.rdsp.rest.interceptor.RequestInterceptor;
import com.uh.rdsp.util.DecipherEncryptUtil;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 健康档案、家庭医生、医院等接口（health 服务）。连接设置同 AgentClient。
 */
public class HealthClient {

    public static final String API_BASE_URL = "https://health.example/health/";

    public static <S> S createService(Class<S> serviceClass) {
        // Keeps the MODERN_TLS protocol versions but offers only these four suites, so a server
        // that accepts none of them fails the handshake.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256)
                .build();
        // If building or encrypting the head throws, this stays null and every request from the
        // service goes out with no head field.
        String encodedHead = null;
        try {
            encodedHead = DecipherEncryptUtil.encrypt(NetRequestUtil.fromJsonHeadByHealth());
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectionSpecs(Collections.singletonList(spec))
                .addInterceptor(new RequestInterceptor(encodedHead))
                .build();
        return new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(serviceClass);
    }
}
