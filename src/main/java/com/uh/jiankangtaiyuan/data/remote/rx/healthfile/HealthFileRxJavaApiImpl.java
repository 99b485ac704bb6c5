/*
 * Builds a Retrofit HealthFileRxJavaService once, when the class loads, and hands it to the
 * inherited API methods through getHealthFileService. Callers reach those methods through the
 * instance from getInstance.
 */
package com.uh.jiankangtaiyuan.data.remote.rx.healthfile;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 描   述：HealthFile RxJava Api实现
 */
public class HealthFileRxJavaApiImpl extends HealthFileAbsRxJavaApi {
    private static HealthFileRxJavaService service;
    private static HealthFileRxJavaApiImpl instance;

    private HealthFileRxJavaApiImpl() {
    }

    static {
        initService();
    }

    /**
     * MODERN_TLS is tried first; the second spec is limited to the four listed suites, two of them
     * plain-RSA, so servers that support only those can still connect. Each of the three timeouts
     * is 20 seconds.
     */
    private static void initService() {
        //兼容只支持RSA加密套件的服务器
        ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256)
                .build();
        //创建OkHttpClient.Builder
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, cs))
                .build();

        // Scalars is registered before Gson because Retrofit picks the first converter that
        // accepts a type, so String responses stay raw text; the RxJava adapter makes the service
        // methods return Observables.
        service = new Retrofit.Builder()
                .baseUrl("https://api.example/health/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HealthFileRxJavaService.class);
    }

    public static HealthFileRxJavaApiImpl getInstance() {
        if (instance == null) {
            instance = new HealthFileRxJavaApiImpl();
        }
        return instance;
    }

    @Override
    protected HealthFileRxJavaService getHealthFileService() {
        // Rebuilds the service if the static field is null.
        if (service == null) {
            initService();
        }
        return service;
    }
}
