/*
 * Supplies one RxJavaTestService built by Retrofit over an OkHttp client with fixed timeouts and a
 * restricted TLS cipher list. The service is built when the class loads and reaches the superclass
 * through getPayService, and getInstance lazily creates one shared instance.
 */
package com.uh.rdsp.data.remote;

import com.uh.rdsp.data.remote.rx.AbsRxJavaTestApiImpl;
import com.uh.rdsp.data.remote.rx.RxJavaTestService;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RxJavaTestApiImpl extends AbsRxJavaTestApiImpl {

    private RxJavaTestApiImpl(){
    }

    /**
     * Shared by all instances and set by the static block at class load.
     */
    private static RxJavaTestService retrofitService;
    static {
        initService();
    }

    private static void initService(){
        // Allows only the listed cipher suites, forward-secret ECDHE suites first, so a server
        // that supports none of them fails the TLS handshake.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256)
                .build();
        // REQUEST_TIMEOUT, in seconds, bounds connect, read and write separately. Passing only
        // this one TLS spec leaves no cleartext spec, so plain HTTP connections are not allowed.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .connectionSpecs(Collections.singletonList(spec))
                .build();
        // The scalars converter comes first because Retrofit uses the first converter that accepts
        // a type, so String responses stay raw text and other types go to Gson. The base URL ends
        // in a slash so relative endpoint paths resolve under it.
        retrofitService = new Retrofit.Builder()
                .baseUrl("https://health-api.example/health/")
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create()) // 支持返回string
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) // 支持RxJava
                .build().create(RxJavaTestService.class);
    }

    private static RxJavaTestApiImpl instance;
    /**
     * Created on the first call and the same instance returned afterwards.
     */
    public static RxJavaTestApiImpl getInstance() {
        if (instance == null) {
            instance = new RxJavaTestApiImpl();
        }
        return instance;
    }

    /**
     * Rebuilds the service only if the static field is null; otherwise returns the one built at
     * class load.
     */
    @Override
    protected RxJavaTestService getPayService() {
        if (retrofitService == null){
            initService();
        }
        return retrofitService;
    }

}
