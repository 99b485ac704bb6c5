/*
 * Builds a Retrofit service for a base URL chosen by the caller, with a fresh OkHttp client on
 * each call. Reads and writes get 60 seconds, while connecting gets 20. The scalars converter
 * hands bodies over as plain strings or primitives, and the RxJava 2 adapter lets service methods
 * return reactive types.
 */
package com.uh.rdsp.diseasearea;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 图片上传用的 Retrofit 客户端：上传服务器地址由接口动态下发，响应按原始字符串返回
 */
public class RestClient {

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL that does not end in "/" with an IllegalArgumentException.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
