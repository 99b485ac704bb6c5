/*
 * Builds Retrofit services for the pay base URL. A head from NetRequestUtil.fromJsonHeadByPay is
 * encrypted once per createService call and carried on a new OkHttpClient through
 * RequestInterceptor. Retrofit then uses the decrypting converter and the RxJava2 adapter.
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
 * 支付接口（支付服务），请求头用支付的 token。连接设置同 AgentClient。
 */
public class PayClient {

    public static final String API_BASE_URL = "https://pay-portal.example/pay/";

    public static <S> S createService(Class<S> serviceClass) {
        // Offers six suites, adding the two 256-bit GCM ones, and only these are used over the
        // MODERN_TLS protocol versions.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256)
                .build();
        // If the head fails to build or encrypt, this stays null and the interceptor sends
        // requests without a head field.
        String encodedHead = null;
        try {
            encodedHead = DecipherEncryptUtil.encrypt(NetRequestUtil.fromJsonHeadByPay());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses 20 s for connect and write and 30 s for read, and each service gets its own client
        // and connection pool.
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
