/*
 * Builds one shared PayApi on first use. The first getInstance call creates an OkHttp client with
 * 30-second timeouts and a Retrofit proxy for PayApi; later calls return that same object.
 */
package com.uh.jiankangtaiyuan.home.pay.data.cloud;

import com.uh.rdsp.rest.PayClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * PayApi 的实现：由 retrofit 生成，向支付服务 (PayClient.API_BASE_URL) 提交表单，以文本返回响应
 */
public final class PayApiImpl {

    /**
     * Measured in seconds, and applied separately to connect, read and write.
     */
    private static final int REQUEST_TIMEOUT = 30;

    private static PayApi instance;

    private PayApiImpl() {
    }

    /**
     * Synchronized so two threads making the first call at the same time cannot build two
     * instances.
     */
    public static synchronized PayApi getInstance() {
        if (instance == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            instance = new Retrofit.Builder()
                    .baseUrl(PayClient.API_BASE_URL)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(PayApi.class);
        }
        return instance;
    }
}
