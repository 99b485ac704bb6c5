/*
 * Builds Retrofit service proxies for the agent API, with a fresh OkHttp client and Retrofit
 * instance for every call and nothing shared between calls. The full createService sets up the
 * HTTP client (an optional token header, an encrypted common header, timeouts and one TLS spec)
 * and the Retrofit builder (a Gson converter picked by whether a factory is given, plus an RxJava2
 * call adapter), then joins them.
 */
package com.uh.rdsp.rest;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.uh.rdsp.net.util.NetRequestUtil;
import com.uh.rdsp.rest.factory.CustomGsonConverterFactory;
import com.uh.rdsp.rest.interceptor.RequestInterceptor;
import com.uh.rdsp.util.DecipherEncryptUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AgentClient {

    public static final String API_BASE_URL = "https://agent.example/Agent_User/";

    /**
     * Passing null for both token and factory means no token header and the custom Gson converter.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null, null);
    }

    public static <S> S createService(
            final Class<S> serviceClass, final String token, TypeAdapterFactory factory) {
        //builder
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The client is later limited to this one spec, so connections use MODERN_TLS (TLS 1.3 and
        // 1.2) with only these cipher suites, forward-secret ECDHE suites first.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256)
                .build();
        // Without a token no interceptor is added; with one, header() replaces any existing token
        // header rather than adding a second.
        if (token != null) {
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Request customization: add request headers
                    Request.Builder requestBuilder = request.newBuilder().header("token", token)
                            .method(request.method(), request.body());
                    return chain.proceed(requestBuilder.build());
                }
            });
        }

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(API_BASE_URL);
        // A null factory selects the custom converter; otherwise stock Gson gets the factory plus
        // a date pattern with milliseconds whose trailing Z is a quoted literal, not a parsed time
        // zone.
        if (factory == null) {
            builder.addConverterFactory(CustomGsonConverterFactory.create());
        } else {
            builder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                    .registerTypeAdapterFactory(factory)
                    .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'" + "SSS'Z'")
                    .create()));
        }
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        httpClient.connectTimeout(20, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(20, TimeUnit.SECONDS);
        // Replacing the default specs with only this TLS spec also drops cleartext, so plain http
        // base URLs would be refused.
        httpClient.connectionSpecs(Collections.singletonList(spec));

        // If building or encrypting the header JSON throws, the exception is only printed and the
        // interceptor is built with null.
        String encodedHead = null;
        try {
            String strJson = NetRequestUtil.fromJsonHead();
            encodedHead = DecipherEncryptUtil.encrypt(strJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Added after the token interceptor, so it runs second in the application interceptor
        // chain.
        httpClient.addInterceptor(new RequestInterceptor(encodedHead));
        OkHttpClient client = httpClient.build();
        Retrofit retrofit = builder.client(client).build();
        return retrofit.create(serviceClass);
    }

}
